/*
 * Declares the settings for a report's output format: an int format code, an object exposing
 * format-specific options, and a flag for whether the report's own export options are used.
 */
package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

public interface IReportFormatOptions {
  public static interface CeReportFormat {
      int CRYSTAL_REPORT =0;
      int EXCEL =1;
      int WORD =2;
      int PDF =3;
      int RTF =4;
      int TEXT_PLAIN =5;
      int TEXT_PAGINATED =6;
      int TEXT_TAB_SEPARATED =7;
      int TEXT_CHARACTER_SEPARATED =8;
      int EXCEL_DATA_ONLY =9;
      int TEXT_TAB_SEPARATED_TEXT =10;
      int RTF_EDITABLE =11;
      /**
       * Set well apart from the built-in codes 0 to 11.
       */
      int USER_DEFINED = 1000;

  }
  public int getFormat();
  public void setFormat(int i_format) throws SDKException;

  public abstract Object getFormatInterface() throws SDKException;
  public boolean isUseExportOptionsInReport() throws SDKException;
  public void setUseExportOptionsInReport(boolean b_value);


}
