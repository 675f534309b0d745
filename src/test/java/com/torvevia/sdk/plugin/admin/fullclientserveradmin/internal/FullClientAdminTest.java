/*
 * Checks that the full-client cache and processing server admin objects keep pending settings
 * apart from live ones. Each test reads an admin, sets its Update values, commits, and then
 * fetches a fresh admin for the same server. It then checks that the Update getters return the new
 * values and that the matching live getters have not followed them.
 */
package com.torvevia.sdk.plugin.admin.fullclientserveradmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.torvevia.sdk.plugin.admin.fullclientserveradmin.IFullClientCacheAdmin;
import com.torvevia.sdk.plugin.admin.fullclientserveradmin.IFullClientProcAdmin;

import org.junit.jupiter.api.Test;

class FullClientAdminTest extends Servers
{
    @Test
    void cacheServerSharesJobsAndPurgesCache() throws Exception
    {
        IFullClientCacheAdmin cache = (IFullClientCacheAdmin) server("node1.fullclientcache").getServerAdmin();
        // The fixture's cache server starts with a pending purge threshold of 200, which the
        // commit below moves to 250.
        assertEquals(200, cache.getCachePurgeThresholdUpdate());
        cache.setCachePurgeThresholdUpdate(250);
        cache.setAlwaysShareReportJobsUpdate(true);
        cache.commit();

        IFullClientCacheAdmin again = (IFullClientCacheAdmin) server("node1.fullclientcache").getServerAdmin();
        assertEquals(250, again.getCachePurgeThresholdUpdate());
        assertTrue(again.isAlwaysShareReportJobsUpdate());
        // The live threshold still reads 200 after the commit, so committing changed only the
        // pending value.
        assertEquals(200, again.getCachePurgeThreshold());
        assertTrue(again.isAlwaysShareReportJobs());
    }

    @Test
    void processingServerAllowsVba() throws Exception
    {
        IFullClientProcAdmin proc = (IFullClientProcAdmin) server("node1.fullclientproc").getServerAdmin();
        assertFalse(proc.isAllowVBAUpdate());
        proc.setAllowVBAUpdate(true);
        proc.setAlwaysShareReportJobsUpdate(true);
        proc.commit();

        // A new admin is fetched so the checks read what the commit stored, not the object that
        // was just changed.
        IFullClientProcAdmin again = (IFullClientProcAdmin) server("node1.fullclientproc").getServerAdmin();
        assertTrue(again.isAllowVBAUpdate());
        assertTrue(again.isAlwaysShareReportJobsUpdate());
        // The live flag stays false even though its pending counterpart was committed as true.
        assertFalse(again.isAllowVBA());
    }
}
