/*
 * Reads the cluster members, job counts, licence and user counts and build details that the seeded
 * aps server reports through its CMS admin. Nothing is changed or committed.
 */
package com.dranetor.sdk.plugin.admin.cmsadmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.dranetor.sdk.plugin.admin.apsadmin.IAPSAdmin;
import com.dranetor.sdk.plugin.admin.cmsadmin.ICMSAdmin;

import org.junit.jupiter.api.Test;

class CMSAdminTest extends Servers
{
    @Test
    void readsCmsMetrics() throws Exception
    {
        ICMSAdmin cms = (ICMSAdmin) server("node1.aps").getServerAdmin();
        assertArrayEquals(new String[] { "node1:6400", "node2:6400" }, cms.getClusterMembers());
        assertEquals(3, cms.getFailedJobs());
        assertEquals(2, cms.getPendingJobs());
        assertEquals(1, cms.getRunningJobs());
        assertEquals(40, cms.getSuccessJobs());
        assertEquals(4, cms.getWaitingJobs());
        assertEquals(25, cms.getLicensesConcurrent());
        assertEquals(10, cms.getLicensesNamedUsers());
        assertEquals("2004-06-01", cms.getCMSBuildDate());
        assertEquals("repository", cms.getCMSDatabaseName());
        assertEquals("1.0.0.100", cms.getCMSProductVersion());
        assertEquals("1042", cms.getCMSPrivateBuildNumber());
        assertEquals(5, cms.getUserConnectedConcurrent());
        assertEquals(8, cms.getUserExistingNamedUsers());
        assertEquals(6, cms.getUserTokenConnections());
        // The same admin object is also an IAPSAdmin, and its APS product version equals the CMS
        // product version.
        assertEquals(cms.getCMSProductVersion(), ((IAPSAdmin) cms).getAPSProductVersion());
    }
}
