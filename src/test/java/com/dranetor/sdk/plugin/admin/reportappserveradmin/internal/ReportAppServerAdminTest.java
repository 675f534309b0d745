/*
 * Checks the report application server admin: its settings persist through commit, and its
 * document and agent counters read as seeded.
 */
package com.dranetor.sdk.plugin.admin.reportappserveradmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.dranetor.sdk.plugin.admin.reportappserveradmin.IReportAppServerAdmin;

import org.junit.jupiter.api.Test;

class ReportAppServerAdminTest extends Servers
{
    @Test
    void settingsAndCounters() throws Exception
    {
        IReportAppServerAdmin ras = (IReportAppServerAdmin) server("node1.rptappserver").getServerAdmin();
        assertEquals(75, ras.getMaxReportJobs());
        // stored inverted as "no auto disconnect"
        assertTrue(ras.isAutoDBDisconnect());
        assertTrue(ras.isUseInprocAgent());
        ras.setUseInprocAgent(false);
        // Set to false here and read back below through getAutoDBDisconnect.
        ras.setAutoDBDisconnect(false);
        ras.setMaxReportJobs(90);
        ras.setEnableAsyncQuery(true);
        ras.setRowsetBatchSize(500);
        ras.setMinutesBetweenDBRefresh(15);
        ras.commit();

        IReportAppServerAdmin again = (IReportAppServerAdmin) server("node1.rptappserver").getServerAdmin();
        assertFalse(again.getAutoDBDisconnect());
        assertFalse(again.isUseInprocAgent());
        assertEquals(90, again.getMaxReportJobs());
        assertTrue(again.isEnableAsyncQuery());
        assertEquals(500, again.getRowsetBatchSize());
        assertEquals(15, again.getMinutesBetweenDBRefresh());
        // The document and agent counts are running metrics from the seeded data, and the commit
        // leaves them as they were.
        assertEquals(3, again.getCurrentDocumentCount());
        assertEquals(91, again.getTotalDocumentCount());
        assertEquals(2, again.getCurrentAgentCount());
        assertEquals(14, again.getTotalAgentCount());
    }
}
