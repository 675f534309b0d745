/*
 * Maps an integer export format to the format string stored under SI_FORMAT and to the program id
 * stored in the schedule properties. FORMAT_NAMES and PROG_IDS are parallel arrays indexed by that
 * number. getFormat reads the string back to an index, and getFormatInterface turns the index into
 * a format-specific options object over the same bag. Index 7 is stored as index 8 plus a tab
 * separator, and the tabSeparated field records that choice.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IReportFormatOptions;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class ReportFormatOptions
  implements IReportFormatOptions
{
  private PropertyBag props;
  private PropertyBag scheduleProperties;
  private static final String[] FORMAT_NAMES = { "u2fcr:0", "crxf_xls:9", "u2fwordw:0", "crxf_pdf:0", "crxf_rtf:0", "u2ftext:0", "u2ftext:2", "u2fsepv:1", "u2fsepv:3", "crxf_xls:10", "u2ftext:1", "crxf_rtf:1" };

  private static final String[] PROG_IDS = { "CrystalEnterprise.Report", "CrystalEnterprise.Excel", "CrystalEnterprise.Word", "CrystalEnterprise.Pdf", "CrystalEnterprise.Rtf", "CrystalEnterprise.Txt", "CrystalEnterprise.Txt", "CrystalEnterprise.Txt", "CrystalEnterprise.Txt", "CrystalEnterprise.Excel", "CrystalEnterprise.Txt", "CrystalEnterprise.Rtf" };

  /**
   * Set only by setFormat on this instance. An object built over an already stored format starts
   * false, so getFormatInterface then gives CharacterSeparatedTextFormat for index 8.
   */
  private boolean tabSeparated = false;

  public ReportFormatOptions(PropertyBag props, PropertyBag scheduleProperties)
  {
    this.props = props;
    this.scheduleProperties = scheduleProperties;
  }

  public int getFormat()
  {
    String formatValue = this.props.getString(PropertyIDs.SI_FORMAT);
    // A missing or empty format reads as 0.
    if ((formatValue == null) || (formatValue.length() == 0))
    {
      return 0;
    }
    // Case-insensitive linear match. A stored value equal to entry 7 is reported as 8, and no
    // match returns 1000.
    for (int i = 0; i < FORMAT_NAMES.length; i++) {
      if (formatValue.compareToIgnoreCase(FORMAT_NAMES[i]) == 0) {
        if (i == 7) {
          i = 8;
        }
        return i;
      }
    }
    return 1000;
  }

  public void setFormat(int format) throws SDKException
  {
    // Example: 12 or -1 throws InvalidArg before anything is written.
    if ((format < 0) || (format >= FORMAT_NAMES.length)) {
      throw new SDKException.InvalidArg(format);
    }

    // Tab-separated text is stored as character-separated text with a tab separator.
    this.tabSeparated = (format == 7);
    if (format == 7) {
      format = 8;
    }

    // Example: setFormat(7) stores FORMAT_NAMES[8], writes PROG_IDS[8] as the schedule program id,
    // and then sets a tab separator through CharacterSeparatedTextFormat.
    this.props.addItem(PropertyIDs.SI_FORMAT, FORMAT_NAMES[format], 0);

    this.scheduleProperties.setProperty(PropertyIDs.SI_PROGID_SCHEDULE, PROG_IDS[format]);
    if (this.tabSeparated)
    {
      new CharacterSeparatedTextFormat(this.props).setSeparator("\t");
    }
  }

  public Object getFormatInterface() throws SDKException
  {
    int format = getFormat();
    Object formatInterface = null;

    // Indices 0 and 7, and 1000 for an unknown string, match no branch with an object, so the
    // method returns null.
    switch (format)
    {
    case 1:
      formatInterface = new ExcelFormatOptions(this.props);
      break;
    case 9:
      formatInterface = new ExcelDataOnlyFormat(this.props);
      break;
    case 2:
      formatInterface = new WordFormat(this.props);
      break;
    case 3:
      formatInterface = new PDFFormat(this.props);
      break;
    case 4:
      formatInterface = new RichTextFormat(this.props);
      break;
    case 11:
      formatInterface = new RichTextFormatOptions(this.props);
      break;
    case 5:
      formatInterface = new PlainTextFormat(this.props);
      break;
    case 6:
      formatInterface = new PaginatedTextFormat(this.props);
      break;
    case 10:
      formatInterface = new TabSeparatedTextFormat(this.props);
      break;
    case 8:
      if (this.tabSeparated) {
        formatInterface = new TextFormatTabSeparated(this.props);
      }
      else
      {
        formatInterface = new CharacterSeparatedTextFormat(this.props);
      }
      break;
    case 0:
    case 7:
    }
    return formatInterface;
  }

  public boolean isUseExportOptionsInReport() throws SDKException {
    // An absent property defaults to true.
    Property property = this.props.getItem(PropertyIDs.SI_USE_OPTION_IN_REPORT);
    if (property == null) {
      return true;
    }
    return property.getBoolean();
  }

  public void setUseExportOptionsInReport(boolean useExportOptionsInReport) {
    this.props.setProperty(PropertyIDs.SI_USE_OPTION_IN_REPORT, useExportOptionsInReport);
  }
}
