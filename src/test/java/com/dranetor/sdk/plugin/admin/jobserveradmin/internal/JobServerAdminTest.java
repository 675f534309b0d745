/*
 * Checks the job server admin's settings and metrics, and that a maximum job count of zero is
 * refused without changing the stored value.
 */
package com.dranetor.sdk.plugin.admin.jobserveradmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.admin.jobserveradmin.IJobServerAdmin;

import org.junit.jupiter.api.Test;

class JobServerAdminTest extends Servers
{
    @Test
    void settingsAndMetrics() throws Exception
    {
        IJobServerAdmin jobs = (IJobServerAdmin) server("node1.jobserver").getServerAdmin();
        assertEquals(5, jobs.getMaxJobs());
        // Set on one admin object, committed, and then read back through a second lookup.
        jobs.setMaxJobs(7);
        jobs.setTempDir("/tmp/jobs2");
        jobs.commit();

        IJobServerAdmin again = (IJobServerAdmin) server("node1.jobserver").getServerAdmin();
        assertEquals(7, again.getMaxJobs());
        assertEquals("/tmp/jobs2", again.getTempDir());
        assertEquals("CrystalEnterprise.Report", again.getObjectTypeName());
        assertEquals("procReport", again.getDLLName());
        assertEquals(1, again.getCurrentJobs());
        assertEquals(57, again.getTotalJobs());
        assertEquals(2, again.getFailedCreated());
        assertEquals(1, again.getProcType());
    }

    @Test
    void maxJobsMustBePositive() throws Exception
    {
        IJobServerAdmin jobs = (IJobServerAdmin) server("node1.jobserver").getServerAdmin();
        // Zero throws InvalidArg and leaves the value alone, so committing afterwards still stores
        // 5.
        assertThrows(SDKException.InvalidArg.class, () -> jobs.setMaxJobs(0));
        jobs.commit();
        assertEquals(5, ((IJobServerAdmin) server("node1.jobserver").getServerAdmin()).getMaxJobs());
    }
}
