package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.properties.ISDKSet;

/**
 * The processing extensions registered for all reports, keyed by name.
 */
public interface IProcessingExtensions extends ISDKSet {

    IProcessingExtension add(String name, String path, String description);
}
