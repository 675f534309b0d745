package com.dranetor.sdk.plugin.destination.smtp.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * Implementation of IPluginFactory for smtp.
 */
public class SMTPFactory implements IPluginFactory {

    /**
     * makePlugin
     *
     * @param pluginID the name of the plugin
     */
    public java.lang.Object makePlugin(java.lang.String pluginID) throws SDKException {
        // Only "desktop" is accepted. Other IDs throw PluginNotFound naming CrystalEnterprise.SMTP
        // plus the ID, and null throws NullPointerException.
        if (pluginID.equals("desktop")) {
            return new SmtpInfoObject();
        }
        throw new SDKException.PluginNotFound("CrystalEnterprise.SMTP." + pluginID);
    }

}
