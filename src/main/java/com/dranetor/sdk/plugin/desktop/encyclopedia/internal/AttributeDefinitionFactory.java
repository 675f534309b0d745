package com.dranetor.sdk.plugin.desktop.encyclopedia.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * Creator of AttributeDefinition information objects.
 */
public class AttributeDefinitionFactory implements IPluginFactory
{
	/**
	 * Create an information object for the given plug-in kind.
	 * @param clsid  the plug-in kind; only "desktop" is supported.
	 * @exception SDKException
	 */
	public final Object makePlugin(String clsid) throws SDKException
	{
		// Exact, case-sensitive match. A null clsid throws NullPointerException instead of
		// PluginNotFound.
		if(clsid.equals("desktop"))
		{
			return new AttributeDefinitionImpl();
		}
		else
		{
			// For clsid "web" the message ends in "AttributeDefinition.web".
			throw new SDKException.PluginNotFound("CrystalEnterprise.Encyclopedia.AttributeDefinition." + clsid);
		}
	}
}
