/*
 * Builds the CMS admin plugin for the id "admin" only; any other id throws PluginNotFound naming
 * it.
 */
package com.dranetor.sdk.plugin.admin.cmsadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class CMSAdminFactory implements IPluginFactory
{
	public Object makePlugin(String pluginId) throws SDKException
	{
		if(pluginId.equals("admin"))
		{
			return new CMSAdminImpl();
		}

		throw new SDKException.PluginNotFound("CrystalEnterprise.APSAdmin." + pluginId);
	}
}
