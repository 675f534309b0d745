package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

/**
 * A processing extension registered for all reports: name, library path and description.
 */
public interface IProcessingExtension {

    String getName() throws SDKException;

    String getPath() throws SDKException;

    void setPath(String path);

    String getDescription() throws SDKException;

    void setDescription(String description);
}
