/*
 * Builds application foundation objects for the plugin manager. The id "desktop" returns a new
 * object; anything else throws a plugin-not-found error that names the full plugin.
 */
package com.torvevia.sdk.plugin.desktop.appfoundation.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class AppFoundationFactory
        implements IPluginFactory
{

    public AppFoundationFactory()
    {
    }

    public Object makePlugin(String s)
            throws SDKException
    {
        // The check is exact and case-sensitive, and a null id throws NullPointerException.
        if (s.equals("desktop"))
        {
            return new AppFoundationObject();
        } else
        {
            throw new com.dranetor.sdk.exception.SDKException.PluginNotFound((new StringBuffer()).append("CrystalEnterprise.AppFoundation.").append(s).toString());
        }
    }
}
