/*
 * Builds report conversion tool objects for the plugin manager. Only the id "desktop" is accepted;
 * any other id fails with a plugin-not-found error.
 */
package com.torvevia.sdk.plugin.desktop.ReportConvTool.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class ReportConvToolFactory implements IPluginFactory
{

    public ReportConvToolFactory()
    {
    }

    public Object makePlugin(String s)
            throws SDKException
    {
        // A null id throws NullPointerException here. The comparison is case-sensitive, so
        // "Desktop" is rejected.
        if (s.equals("desktop"))
        {
            return new ReportConvToolObject();
        } else
        {
            // The full plugin name is the fixed prefix plus the id, so makePlugin("web") reports a
            // name ending in ".ReportConvTool.web".
            throw new com.dranetor.sdk.exception.SDKException.PluginNotFound((new StringBuffer()).append("CrystalEnterprise.ReportConvTool.").append(s).toString());
        }
    }
}
