package com.torvevia.sdk.plugin.admin.webiserveradmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.torvevia.sdk.plugin.admin.webiserveradmin.IWebiServerAdmin;
import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WebiServerAdminTest
{
    @TempDir
    static File dir;

    @BeforeEach
    void freshServers()
    {
        Servers.useFreshData(dir);
    }

    @AfterAll
    static void forgetData()
    {
        Servers.forgetData();
    }

    @Test
    void settingsAndMetrics() throws Exception
    {
        IWebiServerAdmin webi = (IWebiServerAdmin) Servers.server("node1.webiserver").getServerAdmin();
        assertEquals(50, webi.getMaxConnectionsUpdate());
        webi.setMaxConnectionsUpdate(80);
        webi.setDocExpressEnabledUpdate(true);
        webi.setListOfValuesBatchSizeUpdate(1000);
        webi.commit();

        IWebiServerAdmin again = (IWebiServerAdmin) Servers.server("node1.webiserver").getServerAdmin();
        assertEquals(80, again.getMaxConnectionsUpdate());
        assertTrue(again.isDocExpressEnabledUpdate());
        assertEquals(1000, again.getListOfValuesBatchSizeUpdate());
        assertEquals(50, again.getMaxConnections());
        assertEquals(7, again.getConnectionCount());
        assertEquals(880, again.getTotalRequests());
    }
}
