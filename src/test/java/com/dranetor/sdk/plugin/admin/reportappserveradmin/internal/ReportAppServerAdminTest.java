package com.dranetor.sdk.plugin.admin.reportappserveradmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.dranetor.sdk.plugin.admin.reportappserveradmin.IReportAppServerAdmin;
import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportAppServerAdminTest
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
    void settingsAndCounters() throws Exception
    {
        IReportAppServerAdmin ras = (IReportAppServerAdmin) Servers.server("node1.rptappserver").getServerAdmin();
        assertEquals(75, ras.getMaxReportJobs());
        // stored inverted as "no auto disconnect"
        assertTrue(ras.isAutoDBDisconnect());
        ras.setAutoDBDisconnect(false);
        ras.setMaxReportJobs(90);
        ras.setEnableAsyncQuery(true);
        ras.setRowsetBatchSize(500);
        ras.setMinutesBetweenDBRefresh(15);
        ras.commit();

        IReportAppServerAdmin again = (IReportAppServerAdmin) Servers.server("node1.rptappserver").getServerAdmin();
        assertFalse(again.getAutoDBDisconnect());
        assertEquals(90, again.getMaxReportJobs());
        assertTrue(again.isEnableAsyncQuery());
        assertEquals(500, again.getRowsetBatchSize());
        assertEquals(15, again.getMinutesBetweenDBRefresh());
        assertEquals(3, again.getCurrentDocumentCount());
        assertEquals(91, again.getTotalDocumentCount());
        assertEquals(2, again.getCurrentAgentCount());
        assertEquals(14, again.getTotalAgentCount());
    }
}
