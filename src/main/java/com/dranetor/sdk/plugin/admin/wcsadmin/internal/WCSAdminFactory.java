/*
 * Returns a new WCSAdminImpl for the key admin and otherwise throws PluginNotFound with the full
 * plugin key. A null key fails with NullPointerException at the equals call.
 */
package com.dranetor.sdk.plugin.admin.wcsadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class WCSAdminFactory implements IPluginFactory
{
    public Object makePlugin(String plugin) throws SDKException
    {
        if (plugin.equals("admin"))
        {
            return new WCSAdminImpl();
        }
        throw new SDKException.PluginNotFound("CrystalEnterprise.WCSAdmin." + plugin);
    }
}
