/*
 * Plugin factory whose makePlugin returns a new AuditAdminImpl for the type "admin" and rejects
 * every other type.
 */
package com.dranetor.sdk.plugin.admin.auditadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class AuditAdminFactory implements IPluginFactory {

	/**
	 * @see com.dranetor.sdk.occa.pluginmgr.IPluginFactory#makePlugin(java.lang.String)
	 */
	public Object makePlugin(final String type) throws SDKException {
		if ("admin".equals(type)) //$NON-NLS-1$
		{
			return new AuditAdminImpl();
		}

		// Any type other than "admin", null included, ends here; the exception names the plugin
		// and not the type that was asked for.
		throw new SDKException.PluginNotFound("CrystalEnterprise.AuditAdmin"); //$NON-NLS-1$
	}

}
