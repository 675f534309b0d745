package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

/**
 * A hyperlink defined in a report.
 */
public interface IReportHyperlink {

    String getHyperlinkString() throws SDKException;

    int getHyperlinkType() throws SDKException;

    boolean isFormula() throws SDKException;
}
