package com.dranetor.sdk.plugin.desktop.report;

/**
 * How a refresh resolves one hyperlink of the report: to an object ID or CUID.
 */
public interface IReportHyperlinkResolve
{
    String getHyperlinkName();

    String getResolveID();

    boolean isCUID();
}
