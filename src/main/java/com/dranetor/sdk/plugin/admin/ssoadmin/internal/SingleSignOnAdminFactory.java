/*
 * Returns a new single sign-on admin object for the key admin and throws PluginNotFound naming the
 * full key otherwise. Because the literal is the receiver of equals, a null key reaches that
 * exception instead of failing first.
 */
package com.dranetor.sdk.plugin.admin.ssoadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class SingleSignOnAdminFactory implements IPluginFactory
{
    public Object makePlugin(String plugin) throws SDKException
    {
        if ("admin".equals(plugin))
        {
            return new SingleSignOnAdminImpl();
        }
        throw new SDKException.PluginNotFound("CrystalEnterprise.SSOAdmin." + plugin);
    }
}
