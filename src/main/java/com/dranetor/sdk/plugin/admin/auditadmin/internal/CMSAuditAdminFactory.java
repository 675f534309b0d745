/*
 * Keeps one shared CMSAuditAdminFactory, created lazily under a lock. Each makeAuditAdmin call
 * returns a new CmsAuditAdminImpl.
 */
package com.dranetor.sdk.plugin.admin.auditadmin.internal;

public class CMSAuditAdminFactory implements IAuditAdminFactory {

	private static IAuditAdminFactory factory;

	public synchronized static IAuditAdminFactory getFactory() {
		if (factory == null) {
			factory = new CMSAuditAdminFactory();
		}
		return factory;
	}

	public Object makeAuditAdmin() {
		return new CmsAuditAdminImpl();
	}

}
