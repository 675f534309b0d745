/*
 * Keeps one shared ReportAppServerAuditAdminFactory, created lazily under a lock. Each
 * makeAuditAdmin call returns a new ReportAppServerAuditAdmin.
 */
package com.dranetor.sdk.plugin.admin.auditadmin.internal;

public class ReportAppServerAuditAdminFactory implements IAuditAdminFactory {

	private static IAuditAdminFactory factory;

	public synchronized static IAuditAdminFactory getFactory() {
		if (factory == null) {
			factory = new ReportAppServerAuditAdminFactory();
		}
		return factory;
	}

	public Object makeAuditAdmin() {
		return new ReportAppServerAuditAdmin();
	}

}
