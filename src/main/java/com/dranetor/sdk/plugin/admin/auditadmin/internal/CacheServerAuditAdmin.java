package com.dranetor.sdk.plugin.admin.auditadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServiceAdmin;
import com.dranetor.sdk.plugin.admin.auditadmin.ICacheServerAuditAdmin;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Concrete class used to get/set auditing information pertaining
 * to the Cerulean CacheServer.
 */
class CacheServerAuditAdmin extends AbstractServiceAdmin implements ICacheServerAuditAdmin {

	/**
	 * value for the cache version
	 */
	private static final int cacheVersion = 3;

	/** value for the base property id for cache */
	private static final int viewBaseId = 196608; //0x030000;

	// View

	/**
	 * value for the property id for whether the view request succeeded
	 */
	private static final int viewSucceededValue = 196609;
	/** property id for whether the view request succeeded */
	private static final Integer viewSucceededProp = PropertyIDs.define(Integer.toString(viewSucceededValue));

	/**
	 * value for the property id for whether the view failed
	 */
	private static final int viewFailedValue = viewBaseId + 2;
	/** property id for whether the view failed */
	private static final Integer viewFailedProp = PropertyIDs.define(Integer.toString(viewFailedValue));

	/**
	 * viewFailedProp is "196610" (viewBaseId + 2). viewSucceededProp is "196609", written as a
	 * literal equal to viewBaseId + 1. viewBaseId is cacheVersion << 16 = 196608.
	 */
	public boolean isViewFailed() throws SDKException {
		return getBoolProp(viewFailedProp);
	}

	public boolean isViewSucceeded() throws SDKException {
		return getBoolProp(viewSucceededProp);
	}

	/**
	 * Setters write through setServerProperty, and the matching is-method reads the same property
	 * ID back.
	 */
	public void setViewFailed(boolean value) throws SDKException {
		setServerProperty(viewFailedProp, value);
	}

	public void setViewSucceeded(boolean value) throws SDKException {
		setServerProperty(viewSucceededProp, value);
	}

}
