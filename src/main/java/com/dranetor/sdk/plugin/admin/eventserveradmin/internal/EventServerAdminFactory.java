/*
 * Builds the event server admin plugin for the id "admin" only; any other id throws PluginNotFound
 * naming it.
 */
package com.dranetor.sdk.plugin.admin.eventserveradmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class EventServerAdminFactory implements IPluginFactory
{
	public Object makePlugin(String pluginId) throws SDKException
	{
		if(pluginId.equals("admin"))
		{
			return new EventServerAdminImpl();
		}
		throw new SDKException.PluginNotFound("CrystalEnterprise.EventServerAdmin." + pluginId);

	}
}
