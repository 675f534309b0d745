/*
 * Creates an InfoViewInfoObject for the "desktop" registry name. Any other name raises
 * PluginNotFound, and a null name raises NullPointerException from equals.
 */
package com.torvevia.sdk.plugin.desktop.infoview.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class InfoViewFactory implements IPluginFactory {

	public Object makePlugin(String registryName) throws SDKException {
		
		if (registryName.equals("desktop")) 
		{
			return new InfoViewInfoObject();
		} 
		else 
		{
			throw new SDKException.PluginNotFound("CrystalEnterprise.InfoView" + '.' + registryName);
		}

	}
}
