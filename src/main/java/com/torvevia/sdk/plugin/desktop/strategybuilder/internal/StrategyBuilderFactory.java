/*
 * Plugin factory that returns a new StrategyBuilder only for the protocol "desktop". Any other
 * protocol raises PluginNotFound, named by a fixed prefix plus the protocol. A null protocol
 * throws NullPointerException from equals.
 */
package com.torvevia.sdk.plugin.desktop.strategybuilder.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class StrategyBuilderFactory implements IPluginFactory
{
    public StrategyBuilderFactory()
    {
    }

    public Object makePlugin(String protocol)
    throws SDKException
    {
        if(protocol.equals("desktop"))
            return new StrategyBuilder();
        else
            throw new com.dranetor.sdk.exception.SDKException.PluginNotFound((new StringBuffer()).append("CrystalEnterprise.StrategyBuilder.").append(protocol).toString());
    }
}
