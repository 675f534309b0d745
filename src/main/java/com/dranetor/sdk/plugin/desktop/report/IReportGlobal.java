package com.dranetor.sdk.plugin.desktop.report;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IProcessingExtensions;

/**
 * Settings of the report plug-in as a whole, held by the report object under parent 27.
 */
public interface IReportGlobal
{
    IProcessingExtensions getProcessingExtensions() throws SDKException;

    String getEmbeddedLinkURL() throws SDKException;

    void setEmbeddedLinkURL(String embeddedLinkURL) throws SDKException;
}
