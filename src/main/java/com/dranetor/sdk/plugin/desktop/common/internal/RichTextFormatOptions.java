/*
 * Exposes a single editable rich-text export setting, whether a page break follows each report
 * page, as a boolean entry in a PropertyBag given at construction.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IRichTextFormatEditable;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class RichTextFormatOptions extends PageFormatBase implements
      IRichTextFormatEditable {
   RichTextFormatOptions(PropertyBag pb) {
      propertyBag = pb;
   }

   public boolean isPageBreakAfterEachReportPage() throws SDKException {
      // Reads the flag through the bag's getBoolean helper rather than through a cast of a stored
      // object.
      return propertyBag
            .getBoolean(PropertyIDs.SI_PAGEBREAK_AFTER_EACH_REPORTPAGE);
   }

   public void setPageBreakAfterEachReportPage(boolean b) {
      propertyBag.setProperty(PropertyIDs.SI_PAGEBREAK_AFTER_EACH_REPORTPAGE, b);
   }
}
