package com.dranetor.sdk.plugin.admin.auditadmin.internal;

/**
 * Makes the audit admin of one server kind; found through META-INF/CrystalEnterprise.AuditAdmins/&lt;kind&gt;.properties.
 */
public interface IAuditAdminFactory
{
    Object makeAuditAdmin();
}
