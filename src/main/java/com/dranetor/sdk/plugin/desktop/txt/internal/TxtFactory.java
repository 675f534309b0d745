/*
 * Plugin factory that returns a new TxtObject for the "desktop" autoID and throws PluginNotFound,
 * with a prefixed name, otherwise; a null autoID fails on equals.
 */
package com.dranetor.sdk.plugin.desktop.txt.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class TxtFactory implements IPluginFactory {
    public TxtFactory() {
    }

    @Override
    public Object makePlugin(String autoID) throws SDKException {
        if (autoID.equals("desktop"))
            return new TxtObject();
        throw new SDKException.PluginNotFound(
                new StringBuffer().append("CrystalEnterprise.Txt.").append(autoID).toString());
    }
}
