/*
 * Read-only view of a hyperlink's string, type and formula flag. Each of the three is pulled from
 * the PropertyBag given to the constructor through one lookup helper, then cast to its expected
 * type.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IReportHyperlink;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class ReportHyperlink implements IReportHyperlink {
   private PropertyBag propertyBag;

   public ReportHyperlink(PropertyBag props) {
      propertyBag = props;
   }

   /**
    * A missing entry raises PropertyNotFound, named through PropertyIDs.idToName, so callers get a
    * checked SDKException instead of a null. An entry that is present is returned as stored, even
    * when its value is null.
    */
   private Object getPropertyValue(Integer id) throws SDKException {
      Property prop = propertyBag.getItem(id);
      if(prop == null) throw new SDKException.PropertyNotFound(new String(PropertyIDs
            .idToName(id)));
      return prop.getValue();
   }

   public String getHyperlinkString() throws SDKException {
      return (String)getPropertyValue(PropertyIDs.SI_HYPERLINK_STRING);
   }

   public int getHyperlinkType() throws SDKException {
      // The value is cast to Integer and unboxed, so the entry must hold an Integer.
      return ((Integer)getPropertyValue(PropertyIDs.SI_HYPERLINK_TYPE)).intValue();
   }

   public boolean isFormula() throws SDKException {
      return ((Boolean)getPropertyValue(PropertyIDs.SI_HYPERLINK_ISFORMULA))
            .booleanValue();
   }
}
