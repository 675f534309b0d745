/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.pluginmgr;

import com.dranetor.sdk.exception.SDKException;

/**
 * Finds plug-ins by ProgID or kind and makes their objects.
 */
public interface IPluginMgr
{
    IPluginInfo getPluginInfo(String progIDOrKind) throws SDKException;

    Object getPluginInterface(String progID, String id) throws SDKException;

    IPluginInfo[] getPlugins(String id) throws SDKException;
}
