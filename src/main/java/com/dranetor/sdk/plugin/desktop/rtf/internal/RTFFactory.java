/*
 * Plugin factory that returns a new RtfContent for the name "desktop" and throws PluginNotFound
 * for any other name, with that name appended to a fixed prefix.
 */
package com.dranetor.sdk.plugin.desktop.rtf.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class RTFFactory implements IPluginFactory
{
	/**
	 * @see com.dranetor.sdk.occa.pluginmgr.IPluginFactory#makePlugin(String)
	 */
	public Object makePlugin(String pluginName) throws SDKException
	{
		Object rc = null;
		if (pluginName.equals("desktop")) {
		    rc = new RtfContent();
		} else {
			throw new SDKException.PluginNotFound("CrystalEnterprise.RTF." + pluginName);
		}

		return rc;
	}

}
