/*
 * Keeps one shared JobServerAuditAdminFactory, created lazily under a lock. Each makeAuditAdmin
 * call returns a new JobServerAuditAdmin.
 */
package com.dranetor.sdk.plugin.admin.auditadmin.internal;

public class JobServerAuditAdminFactory implements IAuditAdminFactory {

	private static IAuditAdminFactory factory;

	public synchronized static IAuditAdminFactory getFactory() {
		if (factory == null) {
			factory = new JobServerAuditAdminFactory();
		}
		return factory;
	}

	public Object makeAuditAdmin() {
		return new JobServerAuditAdmin();
	}

}
