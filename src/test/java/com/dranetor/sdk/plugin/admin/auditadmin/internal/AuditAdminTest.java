/*
 * Checks the audit admin of the seeded servers: status and log directory persist through commit,
 * getServerAuditAdmin returns a per-kind object that matches the server kind, and a kind without
 * one throws. Each check of a saved value looks the server up again through server(title), so it
 * reads what commit stored rather than the object that was edited.
 */
package com.dranetor.sdk.plugin.admin.auditadmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.admin.auditadmin.IAuditAdmin;
import com.dranetor.sdk.plugin.admin.auditadmin.ICMSAuditAdmin;
import com.dranetor.sdk.plugin.admin.auditadmin.ICacheServerAuditAdmin;
import com.dranetor.sdk.plugin.admin.auditadmin.IEventServerAuditAdmin;
import com.dranetor.sdk.plugin.admin.auditadmin.IJobServerAuditAdmin;
import com.dranetor.sdk.plugin.admin.auditadmin.IReportAppServerAuditAdmin;
import com.dranetor.sdk.plugin.admin.auditadmin.IWebiServerAuditAdmin;

import org.junit.jupiter.api.Test;

class AuditAdminTest extends Servers
{
    /**
     * Casts the server's audit admin; each call goes through server(title) again instead of
     * reusing an earlier object.
     */
    private static IAuditAdmin audit(String title) throws Exception
    {
        return (IAuditAdmin) server(title).getAuditAdmin();
    }

    @Test
    void setsStatusAndLogDirectory() throws Exception
    {
        IAuditAdmin audit = audit("node1.aps");
        // Auditing is off on the seeded aps server, and getServerKind gives the short kind name.
        assertFalse(audit.getStatus());
        assertEquals("aps", audit.getServerKind());
        audit.setStatus(true);
        audit.setLogDir("/var/log/audit2");
        audit.commit();
        IAuditAdmin again = audit("node1.aps");
        assertTrue(again.getStatus());
        assertEquals("/var/log/audit2", again.getLogDir());
    }

    @Test
    void auditsTheEventsOfEachServerKind() throws Exception
    {
        assertTrue(audit("node1.aps").getServerAuditAdmin() instanceof ICMSAuditAdmin);
        assertTrue(audit("node1.eventserver").getServerAuditAdmin() instanceof IEventServerAuditAdmin);
        assertTrue(audit("node1.rptappserver").getServerAuditAdmin() instanceof IReportAppServerAuditAdmin);
        assertTrue(audit("node1.webiserver").getServerAuditAdmin() instanceof IWebiServerAuditAdmin);
        // The job server's per-kind admin already has job failure auditing on in the seeded data.
        assertTrue(((IJobServerAuditAdmin) audit("node1.jobserver").getServerAuditAdmin()).isJobFailed());

        // the per-kind admin writes into its parent's service, so the parent's commit stores it
        IAuditAdmin audit = audit("node1.cacheserver");
        ICacheServerAuditAdmin cache = (ICacheServerAuditAdmin) audit.getServerAuditAdmin();
        // Repeated calls return the same object, so edits made through it are still held when the
        // parent commits.
        assertSame(cache, audit.getServerAuditAdmin());
        assertTrue(cache.isViewSucceeded());
        assertFalse(cache.isViewFailed());
        cache.setViewFailed(true);
        cache.setViewSucceeded(false);
        audit.commit();
        ICacheServerAuditAdmin again = (ICacheServerAuditAdmin) audit("node1.cacheserver").getServerAuditAdmin();
        assertTrue(again.isViewFailed());
        assertFalse(again.isViewSucceeded());
    }

    @Test
    void kindWithoutAuditAdminFails() throws Exception
    {
        IAuditAdmin audit = audit("node1.wcs");
        assertEquals("wcs", audit.getServerKind());
        // The wcs server reports its kind but has no per-kind audit admin, so the call throws
        // Unexpected.
        assertThrows(SDKException.Unexpected.class, () -> audit.getServerAuditAdmin());
    }
}
