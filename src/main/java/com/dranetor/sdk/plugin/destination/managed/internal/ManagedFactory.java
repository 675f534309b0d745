/*
 * Plugin factory that returns a new ManagedInfoObject only for the id "desktop"; any other id
 * throws PluginNotFound naming it after the CrystalEnterprise.Managed prefix.
 */
package com.dranetor.sdk.plugin.destination.managed.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class ManagedFactory implements IPluginFactory {

    public Object makePlugin(String pluginID) throws SDKException {
            if (pluginID.equals("desktop")) {
                return new ManagedInfoObject();
            } else {
                throw new SDKException.PluginNotFound("CrystalEnterprise.Managed." + pluginID);
            }
    }

}
