/*
 * Declares the spreadsheet export settings as paired getters and setters, on top of the page range
 * inherited from IPageFormat. Each getter here declares SDKException and no setter does, so
 * reading a setting can fail with a checked exception but writing one declares none.
 */
package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

/**
 * Excel export options.
 */
public interface IExcelFormat extends IPageFormat {

    boolean isColumnHeadingAvailable() throws SDKException;

    void setColumnHeadingAvailable(boolean colHeading);

    boolean isConstColWidthUsed() throws SDKException;

    void setConstColWidthUsed(boolean b);

    double getConstColWidth() throws SDKException;

    void setConstColWidth(double d);

    boolean isTabularFormat() throws SDKException;

    void setTabularFormat(boolean b);

    int getBaseAreaType() throws SDKException;

    void setBaseAreaType(int type);

    /**
     * The base area group number is a short, unlike the int base area type next to it.
     */
    short getBaseAreaGroupNum() throws SDKException;

    void setBaseAreaGroupNum(short num);

    boolean isPageBreakCreated() throws SDKException;

    void setPageBreakCreated(boolean b);

    boolean isDateConvertedToString() throws SDKException;

    void setDateConvertedToString(boolean b);

    boolean isPageHeaderExported() throws SDKException;

    void setPageHeaderExported(boolean b);

    /**
     * The page header and footer choice is an int option, separate from the boolean
     * isPageHeaderExported flag.
     */
    int getExportPageHeaderFooter() throws SDKException;

    void setExportPageHeaderFooter(int option);

    boolean isGridlineShown() throws SDKException;

    void setGridlineShown(boolean b);
}
