/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;

import java.util.List;

/**
 * A collection of info objects, as queries return them and commits take them.
 */
public interface IInfoObjects extends List
{
    IInfoObject add(IPluginInfo pluginInfo) throws SDKException;

    IInfoObject copy(IInfoObject source, int propertySet) throws SDKException;

    int getResultSize() throws SDKException;
}
