/*
 * Checks the Webi server admin in the same way: pending settings are set, committed and read back
 * through a fresh admin. The live connection limit keeps its old value, and two metric values are
 * read from the fixture server.
 */
package com.torvevia.sdk.plugin.admin.webiserveradmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.torvevia.sdk.plugin.admin.webiserveradmin.IWebiServerAdmin;

import org.junit.jupiter.api.Test;

class WebiServerAdminTest extends Servers
{
    @Test
    void settingsAndMetrics() throws Exception
    {
        IWebiServerAdmin webi = (IWebiServerAdmin) server("node1.webiserver").getServerAdmin();
        assertEquals(50, webi.getMaxConnectionsUpdate());
        webi.setMaxConnectionsUpdate(80);
        webi.setDocExpressEnabledUpdate(true);
        webi.setListOfValuesBatchSizeUpdate(1000);
        webi.commit();

        IWebiServerAdmin again = (IWebiServerAdmin) server("node1.webiserver").getServerAdmin();
        assertEquals(80, again.getMaxConnectionsUpdate());
        assertTrue(again.isDocExpressEnabledUpdate());
        assertEquals(1000, again.getListOfValuesBatchSizeUpdate());
        // The live limit is still 50 after the pending limit became 80; the next two assertions
        // expect fixed metric values from the fixture server.
        assertEquals(50, again.getMaxConnections());
        assertEquals(7, again.getConnectionCount());
        assertEquals(880, again.getTotalRequests());
    }
}
