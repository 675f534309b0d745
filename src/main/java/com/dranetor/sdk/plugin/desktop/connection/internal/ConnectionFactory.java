package com.dranetor.sdk.plugin.desktop.connection.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * A Factory of Connection objects.
 * It is responsible for creating connection objects based on the specified clsid.
 */
public class ConnectionFactory implements IPluginFactory
{
	/**
	 * Create a connection object based on the specified clsid.
	 * @param clsid  the plug-in kind; only "desktop" is supported.
	 * @exception SDKException
	 */
	public Object makePlugin(final String clsid) throws SDKException
	{
		// Exact, case-sensitive match. A null clsid throws NullPointerException here rather than
		// PluginNotFound.
		if (clsid.equals("desktop"))
		{
			return new DesktopConnection();
		}
		else
		{
			// The message names the full plug-in, e.g. "CrystalEnterprise.Connection.web" for
			// clsid "web".
			throw new SDKException.PluginNotFound("CrystalEnterprise.Connection." + clsid);
		}
	}
}
