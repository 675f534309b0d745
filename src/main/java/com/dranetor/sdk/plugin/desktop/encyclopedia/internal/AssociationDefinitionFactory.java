package com.dranetor.sdk.plugin.desktop.encyclopedia.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * Creator of AssociationDefinition information objects.
 */
public class AssociationDefinitionFactory implements IPluginFactory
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
			return new AssociationDefinitionImpl();
		}
		else
		{
			// The message carries the full plug-in name plus the clsid, e.g. ending ".web" for
			// "web".
			throw new SDKException.PluginNotFound("CrystalEnterprise.Encyclopedia.AssociationDefinition." + clsid);
		}
	}
}
