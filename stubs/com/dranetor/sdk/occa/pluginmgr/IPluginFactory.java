/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.pluginmgr;

import com.dranetor.sdk.exception.SDKException;

/**
 * Makes a plug-in object for an id such as "desktop", "admin" or "auth".
 */
public interface IPluginFactory
{
    Object makePlugin(String id) throws SDKException;
}
