/*
 * Makes the user group plugin object for a program ID, returning a new UserGroup only when the ID
 * is "desktop".
 */
package com.dranetor.sdk.plugin.desktop.usergroup.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class UserGroupFactory implements IPluginFactory
{
	public Object makePlugin(String progID) throws SDKException
	{
		// Any other ID throws PluginNotFound with a qualified name; a null ID throws
		// NullPointerException here.
		if( progID.equals("desktop"))
			return new UserGroup();
		else
			throw new SDKException.PluginNotFound("CrystalEnterprise.UserGroup." + progID);		
	}
}
