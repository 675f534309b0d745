/*
 * Plugin factory that returns a new PowerPointContentObject for the ID "desktop" and throws
 * PluginNotFound, naming the prefixed plugin, for any other ID.
 */
package com.dranetor.sdk.plugin.desktop.powerpoint.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class PowerPointFactory implements IPluginFactory
{
    public Object makePlugin(String ID) throws SDKException
    {
        if (ID.equals("desktop"))
        {
            return new PowerPointContentObject();
        }
        throw new SDKException.PluginNotFound("CrystalEnterprise.Powerpoint." + ID);
    }
}
