/*
 * Returns a new WebiAnalysisObject when makePlugin is asked for "desktop". Other protocols throw
 * PluginNotFound, whose message is the webianalysis prefix plus the protocol, and a null protocol
 * throws NullPointerException at equals.
 */
package com.torvevia.sdk.plugin.desktop.webianalysis.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class WebiAnalysisFactory implements IPluginFactory
{
    public Object makePlugin(String protocol) throws SDKException
    {
        Object obj;

        if (!protocol.equals("desktop"))
            throw new com.dranetor.sdk.exception.SDKException.PluginNotFound((new StringBuffer("CrystalEnterprise.webianalysis.")).append(protocol).toString());
        obj = new WebiAnalysisObject();
        return obj;
    }
}
