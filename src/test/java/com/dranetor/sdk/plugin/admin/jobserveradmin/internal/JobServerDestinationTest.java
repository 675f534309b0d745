/*
 * Checks the job server's destinations: it enables them and edits the default SMTP options through
 * the job server admin, commits, and reads them back. It also checks how the destination list in
 * the server data is parsed. getDestinations takes the info store of a signed-on session. Each
 * destination's options come from its plug-in interface, and changes to them are stored by the
 * admin's commit.
 */
package com.dranetor.sdk.plugin.admin.jobserveradmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.plugin.admin.jobserveradmin.IJobServerAdmin;
import com.dranetor.sdk.plugin.admin.jobserveradmin.IJobServerDestination;
import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class JobServerDestinationTest extends Servers
{
    private static IJobServerAdmin jobServer() throws Exception
    {
        return (IJobServerAdmin) server("node1.jobserver").getServerAdmin();
    }

    @Test
    void enableDestinationsAndEditDefaultOptions() throws Exception
    {
        IInfoStore store = logOn();
        IJobServerAdmin jobs = jobServer();
        // The seeded list holds SMTP and then DiskUnmanaged, and SMTP starts disabled.
        IJobServerDestination[] dests = jobs.getDestinations(store);
        assertEquals(2, dests.length);
        assertEquals("SMTP", dests[0].getName());
        assertEquals("DiskUnmanaged", dests[1].getName());
        assertFalse(dests[0].isEnabled());
        dests[0].setEnabled(true);
        dests[1].setEnabled(true);
        ISMTPOptions options = (ISMTPOptions) dests[0].getPluginInterface();
        assertEquals(25, options.getPort());
        options.setServerName("mail.localhost");
        options.setPort(2525);
        options.getToAddresses().add("ops@localhost");
        // This one commit on the admin stores both enabled flags and the SMTP option edits.
        jobs.commit();

        IJobServerAdmin jobsAgain = jobServer();
        IJobServerDestination[] again = jobsAgain.getDestinations(store);
        assertTrue(again[0].isEnabled());
        assertTrue(again[1].isEnabled());
        // Disabling goes the same way: after this commit, a fresh lookup reports the second
        // destination as off.
        again[1].setEnabled(false);
        jobsAgain.commit();
        assertFalse(jobServer().getDestinations(store)[1].isEnabled());
        // The options come from the destination read after the first commit, so they show the
        // values committed there.
        ISMTPOptions back = (ISMTPOptions) again[0].getPluginInterface();
        assertEquals("mail.localhost", back.getServerName());
        assertEquals(2525, back.getPort());
        assertEquals("ops@localhost", back.getToAddresses().get(0));
    }

    /** Seeds the fresh server data with another destination list (null: none). */
    private static void destinationList(String list) throws Exception
    {
        // Starts from the bundled servers.properties and writes the whole set to the file named by
        // the stub.servers.file property, which the test's next server lookup reads.
        Properties data = new Properties();
        data.load(com.dranetor.enterprise.ocaframework.ServerStandIn.class.getResourceAsStream("servers.properties"));
        String key = "server.node1.jobserver.JobServerAdmin.metric.ISPROP_DEST_LIST";
        if (list == null)
            data.remove(key);
        else
            data.setProperty(key, list);
        try (OutputStream out = new FileOutputStream(System.getProperty("stub.servers.file")))
        {
            data.store(out, null);
        }
    }

    @Test
    void namelessOrMissingDestinationRecords() throws Exception
    {
        // Entry 0 has no name and is dropped, which leaves the single FTP record.
        destinationList("JSDL{m_list={0=JSDR{};1=JSDR{m_name=FTP}}}");
        IJobServerDestination[] dests = jobServer().getDestinations(logOn());
        assertEquals(1, dests.length);
        assertEquals("FTP", dests[0].getName());

        useFreshData(serversDir);
        destinationList(null);
        // With the key removed, getDestinations returns null rather than an empty array.
        assertNull(jobServer().getDestinations(logOn()));
    }
}
