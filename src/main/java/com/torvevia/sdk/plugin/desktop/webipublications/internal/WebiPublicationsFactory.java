/*
 * Only the "desktop" protocol yields a plugin, which is a new WebiPublicationsObject. Other
 * protocols throw PluginNotFound with the protocol appended to the webipublications prog ID
 * prefix.
 */
package com.torvevia.sdk.plugin.desktop.webipublications.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class WebiPublicationsFactory implements IPluginFactory
{
    public Object makePlugin(String protocol) throws SDKException
    {
        Object obj;

        if (!protocol.equals("desktop"))
            throw new com.dranetor.sdk.exception.SDKException.PluginNotFound((new StringBuffer("CrystalEnterprise.webipublications.")).append(protocol).toString());
        obj = new WebiPublicationsObject();
        return obj;
    }
}
