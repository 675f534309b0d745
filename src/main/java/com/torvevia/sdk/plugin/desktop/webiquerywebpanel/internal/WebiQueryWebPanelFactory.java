/*
 * Creates a new WebiQueryWebPanelObject each time makePlugin gets "desktop". Any other protocol is
 * rejected with PluginNotFound, whose message is the webiquerywebpanel prefix followed by that
 * protocol.
 */
package com.torvevia.sdk.plugin.desktop.webiquerywebpanel.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class WebiQueryWebPanelFactory implements IPluginFactory
{

    public Object makePlugin(String protocol) throws SDKException
    {
        Object obj;

        if (!protocol.equals("desktop"))
            throw new com.dranetor.sdk.exception.SDKException.PluginNotFound((new StringBuffer("CrystalEnterprise.webiquerywebpanel.")).append(protocol).toString());
        obj = new WebiQueryWebPanelObject();
        return obj;
    }
}
