package com.torvevia.sdk.plugin.desktop.myinfoview.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * @Name MyInfoViewFactory
 * @Def Plugin factory for the MyInfoView plugin.
 */
public class MyInfoViewFactory implements IPluginFactory
{

    /**
     * Creates a desktop MyInfoView plugin instance.
     * 
     * @param type
     *            The plugin type; only "desktop" is supported.
     * @return A MyInfoViewImpl plugin instance.
     * @throws SDKException.PluginNotFound
     *             if the plugin type is not supported.
     */
    public Object makePlugin(final String type) throws SDKException
    {
        // Only the exact, case-sensitive type "desktop" yields a plugin; a null type throws
        // NullPointerException here.
        if (type.equals("desktop"))
        {
            return new MyInfoViewImpl();
        }
        else
        {
            // The message names the requested plugin, e.g. type "web" gives
            // "CrystalEnterprise.MyInfoView.web".
            throw new SDKException.PluginNotFound("CrystalEnterprise.MyInfoView."
                    + type);
        }
    }

}
