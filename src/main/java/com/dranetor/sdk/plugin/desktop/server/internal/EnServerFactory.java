/*
 * Plugin factory that returns a new ServerInfo for the name "desktop" and throws PluginNotFound
 * for any other name, with that name appended to a fixed prefix.
 */
package com.dranetor.sdk.plugin.desktop.server.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class EnServerFactory implements IPluginFactory
{

	/**
	 * @see IPluginFactory#makePlugin(String)
	 */
	public Object makePlugin(String pluginName) throws SDKException
	{
		Object rc = null;
		if (pluginName.equals("desktop")) {
			rc = new ServerInfo();
		} else {
			throw new SDKException.PluginNotFound("CrystalEnterprise.Server." + pluginName);
		}

		return rc;
	}
}
