/*
 * Plugin factory that returns a new ServerGroup for the "desktop" autoID and throws
 * PluginNotFound, with a prefixed name, for any other value; a null autoID fails on equals.
 */
package com.dranetor.sdk.plugin.desktop.servergroup.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class ServerGroupFactory implements IPluginFactory
{
    public ServerGroupFactory()
    {
    }

    public Object makePlugin(String autoID) throws SDKException
    {
        if (autoID.equals("desktop"))
            return new ServerGroup();
        else
            throw new SDKException.PluginNotFound(new StringBuffer().append("CrystalEnterprise.ServerGroup.").append(autoID).toString());
    }
}
