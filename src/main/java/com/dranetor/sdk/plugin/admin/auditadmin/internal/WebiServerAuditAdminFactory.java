/*
 * Keeps one shared WebiServerAuditAdminFactory, created lazily under a lock. Each makeAuditAdmin
 * call returns a new WebiServerAuditAdminImpl.
 */
package com.dranetor.sdk.plugin.admin.auditadmin.internal;

public class WebiServerAuditAdminFactory implements IAuditAdminFactory {

	private static IAuditAdminFactory factory;

	public synchronized static IAuditAdminFactory getFactory() {
		if (factory == null) {
			factory = new WebiServerAuditAdminFactory();
		}
		return factory;
	}

	public Object makeAuditAdmin() {
		return new WebiServerAuditAdminImpl();
	}

}
