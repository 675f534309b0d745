/*
 * Tab-separated text format options over a PropertyBag, with all behavior inherited from
 * TextFormatSeparated. ReportFormatOptions returns it for index 8 when tabSeparated is set.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.desktop.common.ITextFormatTabSeparated;

class TextFormatTabSeparated extends TextFormatSeparated
  implements ITextFormatTabSeparated
{
  TextFormatTabSeparated(PropertyBag bag)
  {
    super(bag);
  }
}
