/*
 * Plug-in factory that hands out the data connection implementation for one plug-in name and
 * rejects every other name.
 */
package com.torvevia.sdk.plugin.desktop.DataConnection.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class DataConnectionFactory implements IPluginFactory {

	public Object makePlugin(String pluginNameNoPrefix) throws SDKException {
		// The match is exact and case-sensitive. Any other name raises PluginNotFound carrying the
		// full prefixed plug-in name.
		if (pluginNameNoPrefix.equals("desktop"))
			return new DataConnectionImpl();
		else {
			throw new SDKException.PluginNotFound(
					"CrystalEnterprise.MetaData.DataConnection."
							+ pluginNameNoPrefix);
		}
	}

}
