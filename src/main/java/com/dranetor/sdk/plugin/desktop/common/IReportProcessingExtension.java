package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

/**
 * A processing extension named on one report.
 */
public interface IReportProcessingExtension {

    String getName() throws SDKException;
}
