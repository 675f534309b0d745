package com.torvevia.sdk.plugin.desktop.overload.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * Plugin factory for the overload plugin.
 * 
 * 
 */
public class OverloadFactory implements IPluginFactory
{

    /**
     * Creates a desktop Overload plugin instance.
     * 
     * @param type
     *            The plugin type; only "desktop" is supported.
     * @return An OverloadInfoObject instance.
     * @throws SDKException.PluginNotFound
     *             if the plugin type is not supported.
     */
    public Object makePlugin(final String type) throws SDKException
    {
        // Only the exact, case-sensitive type "desktop" is accepted; a null type throws
        // NullPointerException.
        if (type.equals("desktop"))
        {
            return new OverloadInfoObject();
        }
        else
        {
            // For example, type "web" fails with "CrystalEnterprise.Overload.web".
            throw new SDKException.PluginNotFound("CrystalEnterprise.Overload."
                    + type);
        }
    }

}
