/*
 * Tests the two document processing server admin objects, reached through the inherited server
 * lookup. For each, values with the Update suffix are pending settings: the test changes them,
 * saves them with commit and sees them on a newly fetched admin. The getters without the suffix
 * report current values that these edits leave unchanged. The tests also read metrics such as hit
 * rate, drive space, failed requests and connected processing servers.
 */
package com.torvevia.sdk.plugin.admin.docprocessingserveradmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.torvevia.sdk.plugin.admin.docprocessingserveradmin.IDocProcessingCacheAdmin;
import com.torvevia.sdk.plugin.admin.docprocessingserveradmin.IDocProcessingProcAdmin;
import com.torvevia.sdk.plugin.admin.docprocessingserveradmin.IDocProcessingProcServerConnection;

import org.junit.jupiter.api.Test;

class DocProcessingAdminTest extends Servers
{
    @Test
    void cacheServerSettingsMetricsAndProcessingServers() throws Exception
    {
        IDocProcessingCacheAdmin cache = (IDocProcessingCacheAdmin) server("node1.dpscache").getServerAdmin();
        assertEquals(4, cache.getMaxThreadsUpdate());
        // Starts at 4, the same as the current maximum threads checked later.
        cache.setMaxThreadsUpdate(9);
        cache.setCacheSizeUpdate(700);
        cache.setShareDataUpdate(true);
        cache.setDirectoryUpdate("/var/cache/dps");
        // Saves the pending settings, which are checked on a new admin object fetched afterwards.
        cache.commit();

        IDocProcessingCacheAdmin again = (IDocProcessingCacheAdmin) server("node1.dpscache").getServerAdmin();
        assertEquals(9, again.getMaxThreadsUpdate());
        assertEquals(700, again.getCacheSizeUpdate());
        assertTrue(again.isShareDataUpdate());
        assertFalse(again.isRefreshAlwaysHitsDBUpdate());
        assertEquals("/var/cache/dps", again.getDirectoryUpdate());
        // The current value stays 4 although the pending one is now 9, so the edit does not change
        // the current value.
        assertEquals(4, again.getMaxThreads());
        assertEquals(0.5, again.getHitRate(), 1e-9);
        assertEquals(5368709120L, again.getDriveSpaceUsed());
        assertTrue(again.isShareData());
        assertEquals("CrystalEnterprise.FullClient", again.getObjectTypeName());

        // The cache server reports one connected processing server, node1.dpsproc, with two
        // connections.
        IDocProcessingProcServerConnection[] procs = again.getDocProcessingProcServerConnection();
        assertEquals(1, procs.length);
        assertEquals("node1.dpsproc", procs[0].getServerName());
        assertEquals(2, procs[0].getConnections());
    }

    @Test
    void processingServerSettingsAndMetrics() throws Exception
    {
        IDocProcessingProcAdmin proc = (IDocProcessingProcAdmin) server("node1.dpsproc").getServerAdmin();
        assertEquals(6, proc.getMaxThreadsUpdate());
        proc.setMaxProcessingTimeUpdate(300);
        proc.setMaxNumPrestartedChildrenUpdate(2);
        proc.setRefreshAlwaysHitsDBUpdate(true);
        // Commit saves the pending processing settings; the failed-request and child-process
        // figures below are not changed by the test.
        proc.commit();

        IDocProcessingProcAdmin again = (IDocProcessingProcAdmin) server("node1.dpsproc").getServerAdmin();
        assertEquals(300, again.getMaxProcessingTimeUpdate());
        assertEquals(2, again.getMaxNumPrestartedChildrenUpdate());
        assertTrue(again.isRefreshAlwaysHitsDBUpdate());
        assertEquals(1, again.getFailedRequests());
        assertEquals(5, again.getMaxChildProcesses());
    }
}
