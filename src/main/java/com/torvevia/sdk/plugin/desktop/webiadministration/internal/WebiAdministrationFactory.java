/*
 * Creates the plugin object for the "desktop" protocol only. makePlugin returns a new
 * WebiAdministrationObject, and any other protocol throws PluginNotFound naming the
 * webiadministration prog ID with that protocol appended.
 */
package com.torvevia.sdk.plugin.desktop.webiadministration.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class WebiAdministrationFactory implements IPluginFactory
{
    public Object makePlugin(String protocol) throws SDKException
    {
        Object obj;

        if (!protocol.equals("desktop"))
            throw new com.dranetor.sdk.exception.SDKException.PluginNotFound((new StringBuffer("CrystalEnterprise.webiadministration.")).append(protocol).toString());
        obj = new WebiAdministrationObject();
        return obj;
    }
}
