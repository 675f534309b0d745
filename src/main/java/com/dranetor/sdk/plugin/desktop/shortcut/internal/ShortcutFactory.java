/*
 * Plugin factory that returns a new Shortcut for the "desktop" autoID and throws PluginNotFound,
 * with a prefixed name, for any other value; a null autoID fails on equals.
 */
package com.dranetor.sdk.plugin.desktop.shortcut.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class ShortcutFactory implements IPluginFactory
{
    public ShortcutFactory()
    {
        super();
    }

    public Object makePlugin(String autoID) throws SDKException
    {
        if (autoID.equals("desktop"))
            return new Shortcut();
        else
            throw new SDKException.PluginNotFound(new StringBuffer().append("CrystalEnterprise.Shortcut.").append(autoID).toString());
    }

}
