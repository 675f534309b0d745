/*
 * Plugin factory that returns a new ProgramObject for the ID "desktop". Because it compares from
 * the constant, a null ID gives PluginNotFound rather than NullPointerException.
 */
package com.dranetor.sdk.plugin.desktop.program.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class ProgramFactory implements IPluginFactory
{
    @Override // com.dranetor.sdk.occa.pluginmgr.IPluginFactory
    public Object makePlugin(String ID) throws SDKException
    {
        if ("desktop".equals(ID))
        {
            return new ProgramObject();
        }
        throw new SDKException.PluginNotFound("CrystalEnterprise.Program." + ID);
    }
}
