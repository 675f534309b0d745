package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.properties.ISDKSet;

/**
 * The processing extensions of one report, keyed by name.
 */
public interface IReportProcessingExtensions extends ISDKSet {

    IReportProcessingExtension add(String name);
}
