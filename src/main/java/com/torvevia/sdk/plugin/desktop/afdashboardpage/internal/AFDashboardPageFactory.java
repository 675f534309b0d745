/*
 * Builds dashboard page objects for the plugin manager. The id "desktop" returns a new page
 * object; any other id throws a plugin-not-found error that carries the full plugin name.
 */
package com.torvevia.sdk.plugin.desktop.afdashboardpage.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class AFDashboardPageFactory
        implements IPluginFactory
{

    public AFDashboardPageFactory()
    {
    }

    public Object makePlugin(String s)
            throws SDKException
    {
        // The match is exact and case-sensitive, and a null id throws NullPointerException.
        if (s.equals("desktop"))
        {
            return new AFDashboardPageObject();
        } else
        {
            throw new com.dranetor.sdk.exception.SDKException.PluginNotFound((new StringBuffer()).append("CrystalEnterprise.AFDashboardPage.").append(s).toString());
        }
    }
}
