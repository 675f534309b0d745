/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.pluginmgr;

import com.dranetor.sdk.exception.SDKException;

/**
 * What the plug-in manager knows about one plug-in.
 */
public interface IPluginInfo
{
    String getProgID();

    String getKind() throws SDKException;

    int getRootFolderID() throws SDKException;

    short getType() throws SDKException;

    IPluginFactory getFactory() throws SDKException;
}
