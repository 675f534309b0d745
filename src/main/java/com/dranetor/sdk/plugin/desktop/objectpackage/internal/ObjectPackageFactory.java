/*
 * Plugin factory that returns a new ObjectPackage for the ID "desktop" and throws PluginNotFound,
 * naming the prefixed plugin, for any other ID.
 */
package com.dranetor.sdk.plugin.desktop.objectpackage.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class ObjectPackageFactory implements IPluginFactory
{
    public Object makePlugin(String ID) throws SDKException
    {
        if (ID.equals("desktop"))
        {
            return new ObjectPackage();
        }
        throw new SDKException.PluginNotFound("CrystalEnterprise.ObjectPackage." + ID);
    }
}
