/*
 * Checks the file server admin: the root directory and the idle time update persist through
 * commit. The connection, byte and disk metrics and the list of active files read as seeded.
 */
package com.dranetor.sdk.plugin.admin.fileserveradmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.dranetor.sdk.plugin.admin.fileserveradmin.IFRSAdminFile;
import com.dranetor.sdk.plugin.admin.fileserveradmin.IFileServerAdmin;

import org.junit.jupiter.api.Test;

class FileServerAdminTest extends Servers
{
    @Test
    void rootDirectoryIdleTimeMetricsAndActiveFiles() throws Exception
    {
        IFileServerAdmin frs = (IFileServerAdmin) server("node1.fileserver").getServerAdmin();
        assertEquals("/data/frs/input", frs.getRootDirectory());
        // The root directory has a plain setter with no separate update value, and after commit
        // getRootDirectory returns the changed value.
        frs.setRootDirectory("/data/frs/in2");
        frs.setMaxIdleTimeUpdate(25);
        frs.commit();

        IFileServerAdmin again = (IFileServerAdmin) server("node1.fileserver").getServerAdmin();
        assertEquals("/data/frs/in2", again.getRootDirectory());
        assertEquals(25, again.getMaxIdleTimeUpdate());
        assertEquals(3, again.getClientConnections());
        // Byte and disk figures are doubles, so they are compared within 1e-9.
        assertEquals(4096.0, again.getBytesSent(), 1e-9);
        assertEquals(10000.0, again.getTotalDiskSpace(), 1e-9);
        assertEquals(45.0, again.getAvailableDiskPercent(), 1e-9);

        IFRSAdminFile[] files = again.getListActiveFiles();
        assertEquals(2, files.length);
        assertEquals("report1.rpt", files[0].getFilename());
        assertEquals(2, files[0].getReaders());
        assertEquals(1, files[1].getWriters());
    }
}
