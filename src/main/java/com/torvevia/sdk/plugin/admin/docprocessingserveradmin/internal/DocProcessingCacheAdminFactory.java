/*
 * A plugin factory that returns a new cache server admin for the "admin" version and throws
 * PluginNotFound for any other version.
 */
package com.torvevia.sdk.plugin.admin.docprocessingserveradmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class DocProcessingCacheAdminFactory implements IPluginFactory {
	public Object makePlugin(String aVersion) throws SDKException {
		if ("admin".equals(aVersion))
			return new CacheServerAdmin();
		else {
			throw new SDKException.PluginNotFound("CrystalEnterprise.DocProcessingCacheAdmin." + aVersion);
		}
	}
}
