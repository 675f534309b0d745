/*
 * Keeps one shared EventServerAuditAdminFactory, created lazily under a lock. Each makeAuditAdmin
 * call returns a new EventServerAuditAdminImpl.
 */
package com.dranetor.sdk.plugin.admin.auditadmin.internal;

public class EventServerAuditAdminFactory implements IAuditAdminFactory {

	private static IAuditAdminFactory factory = null;

	public synchronized static IAuditAdminFactory getFactory() {
		if (factory == null) {
			factory = new EventServerAuditAdminFactory();
		}

		return factory;
	}

	public Object makeAuditAdmin() {
		return new EventServerAuditAdminImpl();
	}

}
