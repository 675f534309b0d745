/*
 * Keeps one shared CacheServerAuditAdminFactory, created lazily under a lock. Each makeAuditAdmin
 * call returns a new CacheServerAuditAdmin.
 */
package com.dranetor.sdk.plugin.admin.auditadmin.internal;

public class CacheServerAuditAdminFactory implements IAuditAdminFactory {

	private static IAuditAdminFactory factory;

	public synchronized static IAuditAdminFactory getFactory() {
		if (factory == null) {
			factory = new CacheServerAuditAdminFactory();
		}
		return factory;
	}

	public Object makeAuditAdmin() {
		return new CacheServerAuditAdmin();
	}

}
