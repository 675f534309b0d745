package com.dranetor.sdk.plugin.desktop.report;

import com.dranetor.sdk.properties.ISDKSet;

/**
 * The hyperlink resolves handed to a refresh, keyed by hyperlink name.
 */
public interface IReportHyperlinkResolves extends ISDKSet
{
    IReportHyperlinkResolve add(String hName, String resolveID, boolean isCUID);
}
