/*
 * Makes a new WebIntelligenceObject for the "desktop" protocol. For any other protocol, e.g.
 * "web", it throws PluginNotFound with "CrystalEnterprise.WebIntelligence.web".
 */
package com.torvevia.sdk.plugin.desktop.webintelligence.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class WebIntelligenceFactory implements IPluginFactory
{
    public Object makePlugin(String protocol) throws SDKException {
        if (!protocol.equals("desktop")) {
            throw new SDKException.PluginNotFound("CrystalEnterprise.WebIntelligence." + protocol);
        }
        return new WebIntelligenceObject();
    }
}
