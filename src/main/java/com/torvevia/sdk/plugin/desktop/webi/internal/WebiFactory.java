/*
 * Plugin factory that returns a new WebiImpl for the protocol "desktop". Any other protocol throws
 * PluginNotFound, named by a fixed prefix plus the protocol.
 */
package com.torvevia.sdk.plugin.desktop.webi.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class WebiFactory implements IPluginFactory
{
    public WebiFactory()
    {
    }

    public Object makePlugin(String protocol)
    throws SDKException
    {
        if(protocol.equals("desktop"))
            return new WebiImpl();
        else
            throw new com.dranetor.sdk.exception.SDKException.PluginNotFound((new StringBuffer()).append("CrystalEnterprise.Webi.").append(protocol).toString());
    }
}
