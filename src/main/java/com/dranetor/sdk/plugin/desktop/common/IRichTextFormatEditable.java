/*
 * Adds one page-break-per-report-page flag to the inherited page range; of the two new methods
 * only the getter declares SDKException.
 */
package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

/**
 * Editable rich text export options.
 */
public interface IRichTextFormatEditable extends IPageFormat {

    boolean isPageBreakAfterEachReportPage() throws SDKException;

    void setPageBreakAfterEachReportPage(boolean b);
}
