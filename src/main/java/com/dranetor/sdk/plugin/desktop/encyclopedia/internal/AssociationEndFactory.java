package com.dranetor.sdk.plugin.desktop.encyclopedia.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * Creator of AssociationEnd information objects.
 */
public class AssociationEndFactory implements IPluginFactory
{
	/**
	 * Create an information object for the given plug-in kind.
	 * @param clsid  the plug-in kind; only "desktop" is supported.
	 * @exception SDKException
	 */
	public final Object makePlugin(String clsid) throws SDKException
	{
		// Exact, case-sensitive match. A null clsid throws NullPointerException, not
		// PluginNotFound.
		if(clsid.equals("desktop"))
		{
			return new AssociationEnd();
		}
		else
		{
			// For clsid "web" the message ends in "AssociationEnd.web".
			throw new SDKException.PluginNotFound("CrystalEnterprise.Encyclopedia.AssociationEnd." + clsid);
		}
	}
}
