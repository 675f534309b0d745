/*
 * Export options as getter/setter pairs, getters able to throw SDKException and setters not; most
 * are booleans, with a column width, a base area type and a base area group number.
 */
package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

/**
 * Excel (data only) export options.
 */
public interface IExcelDataOnlyFormat {

    boolean isConstColWidthUsed() throws SDKException;

    void setConstColWidthUsed(boolean used);

    /**
     * The width is a double and pairs with the constant-column-width-used flag above.
     */
    double getConstColWidth() throws SDKException;

    void setConstColWidth(double width);

    int getBaseAreaType() throws SDKException;

    void setBaseAreaType(int type);

    /**
     * The group number is a short, unlike the int area type.
     */
    short getBaseAreaGroupNum() throws SDKException;

    void setBaseAreaGroupNum(short groupNum);

    boolean isPageHeaderExported() throws SDKException;

    void setPageHeaderExported(boolean exported);

    /**
     * A simplified page header flag sits next to the exported one.
     */
    boolean isPageHeaderSimplified() throws SDKException;

    void setPageHeaderSimplified(boolean simplified);

    boolean isWorksheetFuncUsed() throws SDKException;

    void setWorksheetFuncUsed(boolean used);

    boolean isImageExported() throws SDKException;

    void setImageExported(boolean exported);

    boolean isFormatUsed() throws SDKException;

    void setFormatUsed(boolean used);

    boolean isColAlignmentMaintained() throws SDKException;

    void setColAlignmentMaintained(boolean maintained);

    boolean isRelativeObjPositionMaintained() throws SDKException;

    void setRelativeObjPositionMaintained(boolean maintained);

    boolean isShowGroupOutlines() throws SDKException;

    void setShowGroupOutlines(boolean show);
}
