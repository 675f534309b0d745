package com.dranetor.sdk.plugin.desktop.encyclopedia.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * Creator of AssociationEndDefinition information objects.
 */
public class AssociationEndDefinitionFactory implements IPluginFactory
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
			return new AssociationEndDefinition();
		}
		else
		{
			// For clsid "web" the message ends in "AssociationEndDefinition.web".
			throw new SDKException.PluginNotFound("CrystalEnterprise.Encyclopedia.AssociationEndDefinition." + clsid);
		}
	}
}
