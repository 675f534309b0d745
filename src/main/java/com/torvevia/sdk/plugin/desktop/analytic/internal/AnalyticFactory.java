/*
 * Builds analytic objects for the plugin manager. Only the id "desktop" yields an object; other
 * ids throw a plugin-not-found error naming the full plugin.
 */
package com.torvevia.sdk.plugin.desktop.analytic.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class AnalyticFactory
        implements IPluginFactory
{

    public AnalyticFactory()
    {
    }

    public Object makePlugin(String s)
            throws SDKException
    {
        // This is a case-sensitive comparison, and a null id throws NullPointerException.
        if (s.equals("desktop"))
        {
            return new AnalyticObject();
        } else
        {
            throw new com.dranetor.sdk.exception.SDKException.PluginNotFound((new StringBuffer()).append("CrystalEnterprise.Analytic.").append(s).toString());
        }
    }
}
