/*
 * Plugin factory that returns a new UniverseInfoObject for the protocol "desktop". Any other
 * protocol throws PluginNotFound, named by a fixed prefix plus the protocol.
 */
package com.torvevia.sdk.plugin.desktop.universe.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class UniverseFactory implements IPluginFactory
{
    public UniverseFactory()
    {
    }

    public Object makePlugin(String protocol)
    throws SDKException
    {
        if(protocol.equals("desktop"))
            return new UniverseInfoObject();
        else
            throw new com.dranetor.sdk.exception.SDKException.PluginNotFound((new StringBuffer()).append("CrystalEnterprise.Universe.").append(protocol).toString());
    }
}
