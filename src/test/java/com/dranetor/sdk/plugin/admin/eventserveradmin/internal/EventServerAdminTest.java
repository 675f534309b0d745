/*
 * Checks that the event server's file poll time persists through commit. It also reads the host
 * name, the event count and the monitored files along with their last notified times.
 */
package com.dranetor.sdk.plugin.admin.eventserveradmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.dranetor.sdk.plugin.admin.eventserveradmin.IEventServerAdmin;
import com.dranetor.sdk.plugin.admin.eventserveradmin.IEventServerAdminFile;

import org.junit.jupiter.api.Test;

class EventServerAdminTest extends Servers
{
    @Test
    void pollTimeAndMonitoredFiles() throws Exception
    {
        IEventServerAdmin events = (IEventServerAdmin) server("node1.eventserver").getServerAdmin();
        assertEquals(10, events.getFilePollTime());
        events.setFilePollTime(30);
        events.commit();
        IEventServerAdmin again = (IEventServerAdmin) server("node1.eventserver").getServerAdmin();
        assertEquals(30, again.getFilePollTime());
        assertEquals("localhost", again.getHostname());
        assertEquals(2, again.getEvents());

        IEventServerAdminFile[] files = again.getListFileMonitored();
        assertEquals(2, files.length);
        assertEquals("/data/trigger/sales.done", files[0].getFilename());
        // The last notified time is a Date whose getTime gives the stored milliseconds.
        assertEquals(1086048000000L, files[0].getLastNotifiedTime().getTime());
        // a file never notified has no time
        assertNull(files[1].getLastNotifiedTime());
    }
}
