/*
 * Declares the printing settings attached to a report: whether printing is on, printer name,
 * copies, page range, layout, page size and dimensions, orientation and collation. The constant
 * groups are int codes for the matching settings. All getters can throw SDKException. The page
 * width, height, landscape and collation setters declare no checked exception.
 */
package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

public interface IReportPrinterOptions {
    /**
     * Codes are not consecutive, so pass these constants instead of counting entries.
     */
    public static interface CePageSize {
        public static final int CUSTOM = 0;
        public static final int LETTER = 1;
        public static final int LEGAL = 5;
        public static final int A4 = 9;
        public static final int A5 = 11;
        public static final int B5 = 13;
    }

    /**
     * Besides collated and uncollated, 2 selects the default behaviour.
     */
    public static interface CePrintCollateType {
        public static final int cePrintCollateTypeUncollated = 0;
        public static final int cePrintCollateTypeCollated = 1;
        public static final int cePrintCollateTypeDefault = 2;
    }

    /**
     * Five layout choices, numbered 0 to 4.
     */
    public static interface CeReportLayout {
        public static final int REPORT_FILE_SETTING = 0;
        public static final int DEFAULT_PRINTER_SETTNG = 1;
        public static final int NO_PRINTER_SETTING = 2;
        public static final int USE_SPECIFIED_PRINTER_SETTING = 3;
        public static final int CUSTOM_SETTING = 4;
    }

    public boolean isEnabled() throws SDKException;

    public void setEnabled(boolean enabled) throws SDKException;

    public String getPrinterName() throws SDKException;

    public void setPrinterName(String printerName) throws SDKException;

    public int getCopies() throws SDKException;

    public void setCopies(int copies) throws SDKException;

    public int getFromPage() throws SDKException;

    public void setFromPage(int fromPage) throws SDKException;

    public int getToPage() throws SDKException;

    public void setToPage(int toPage) throws SDKException;

    public int getPageLayout() throws SDKException;

    public void setPageLayout(int pageLayout) throws SDKException;

    public int getPageSize() throws SDKException;

    public void setPageSize(int pageSize) throws SDKException;

    /**
     * Width and height are short values, unlike the int page size code.
     */
    public short getPageWidth() throws SDKException;

    public void setPageWidth(short pageWidth);

    public short getPageHeight() throws SDKException;

    public void setPageHeight(short pageHeight);

    public boolean isLandscapeMode() throws SDKException;

    public void setLandscapeMode(boolean landscapeMode);

    public int getPrintCollationType() throws SDKException;

    public void setPrintCollationType(int collationType);
}
