/*
 * Plugin factory for full client documents: the name "desktop" yields a new FullClient on each
 * call, and any other name raises PluginNotFound prefixed with CrystalEnterprise.FullClient.
 */
package com.torvevia.sdk.plugin.desktop.fullclient.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class FullClientPluginFactory implements IPluginFactory 
{
    public Object makePlugin(String pluginName) throws SDKException
    {
        if (pluginName.equals("desktop"))
        {
            return new FullClient();
        }
        else 
        {
            throw new SDKException.PluginNotFound( "CrystalEnterprise.FullClient." + pluginName);
        }
    }
}
