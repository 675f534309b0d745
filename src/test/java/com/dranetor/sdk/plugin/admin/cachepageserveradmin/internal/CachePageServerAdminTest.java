/*
 * Checks the page and cache server admins. Settings whose names end in Update are written and read
 * back after commit, while the matching plain getters report the seeded running values and do not
 * follow those edits. The cache server also lists its page server connections in order.
 */
package com.dranetor.sdk.plugin.admin.cachepageserveradmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.dranetor.sdk.plugin.admin.cachepageserveradmin.ICacheServerAdmin;
import com.dranetor.sdk.plugin.admin.cachepageserveradmin.IPageServerAdmin;
import com.dranetor.sdk.plugin.admin.cachepageserveradmin.IPageServerConnection;

import org.junit.jupiter.api.Test;

class CachePageServerAdminTest extends Servers
{
    @Test
    void pageServerSettingsAndMetrics() throws Exception
    {
        IPageServerAdmin page = (IPageServerAdmin) server("node1.pageserver").getServerAdmin();
        assertEquals(8, page.getMaxThreadsUpdate());
        assertFalse(page.isRefreshAlwaysHitsDBUpdate());
        page.setDirectoryUpdate("/var/cache/pages2");
        page.setMaxThreadsUpdate(12);
        page.setRefreshAlwaysHitsDBUpdate(true);
        page.setAutomaticDBDisconnectUpdate(false);
        page.setMaxProcessingTimeUpdate(30);
        page.commit();

        IPageServerAdmin again = (IPageServerAdmin) server("node1.pageserver").getServerAdmin();
        assertEquals("/var/cache/pages2", again.getDirectoryUpdate());
        assertEquals(12, again.getMaxThreadsUpdate());
        assertTrue(again.isRefreshAlwaysHitsDBUpdate());
        assertFalse(again.isAutomaticDBDisconnectUpdate());
        assertEquals(30, again.getMaxProcessingTimeUpdate());

        // The running values stay as seeded: the directory is still /var/cache/pageserver although
        // its update value is now /var/cache/pages2, and refresh still hits the database although
        // its update flag started false.
        assertEquals("/var/cache/pageserver", again.getDirectory());
        assertEquals(4, again.getConnections());
        assertEquals(120, again.getTotalRequests());
        assertEquals(204800, again.getBytesTransferred());
        assertTrue(again.isRefreshAlwaysHitsDB());
        assertTrue(again.isAutomaticDBDisconnect());
        // Server load is returned as a string, not a number.
        assertEquals("12", again.getServerLoad());
    }

    @Test
    void cacheServerSettingsMetricsAndPageServers() throws Exception
    {
        ICacheServerAdmin cache = (ICacheServerAdmin) server("node1.cacheserver").getServerAdmin();
        // an absent flag reads as false
        assertFalse(cache.isDbAlwaysHitOnRefreshUpdate());
        assertFalse(cache.isDbAlwaysHitOnRefresh());
        cache.setCacheSizeUpdate(8000);
        cache.setRefreshUpdate(20);
        cache.setDbAlwaysHitOnRefreshUpdate(true);
        cache.commit();

        ICacheServerAdmin again = (ICacheServerAdmin) server("node1.cacheserver").getServerAdmin();
        assertEquals(8000, again.getCacheSizeUpdate());
        assertEquals(20, again.getRefreshUpdate());
        assertTrue(again.isDbAlwaysHitOnRefreshUpdate());
        // As with the page server, the running cache size stays 5000 even though its update value
        // was set to 8000.
        assertEquals(5000, again.getCacheSize());
        assertEquals(1200L, again.getDriveSpaceUsed());
        assertEquals(0.75, again.getHitRate(), 1e-9);
        assertEquals("5", again.getServerLoad());

        // Two connections come back in the order the seeded data lists them, each with its server
        // name and connection count.
        IPageServerConnection[] pages = again.getPageServerConnection();
        assertEquals(2, pages.length);
        assertEquals("node1.pageserver", pages[0].getServerName());
        assertEquals(3, pages[0].getConnections());
        assertEquals("node2.pageserver", pages[1].getServerName());
    }
}
