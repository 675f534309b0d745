/*
 * Configures the unmanaged disk destination: sets a user name, a password and two target files on
 * its schedule options, commits, and checks that they read back in order.
 */
package com.dranetor.sdk.plugin.destination.diskunmanaged.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.destination.diskunmanaged.IDiskUnmanaged;
import com.dranetor.sdk.plugin.destination.diskunmanaged.IDiskUnmanagedOptions;

import org.junit.jupiter.api.Test;

class DiskUnmanagedDestinationTest extends StoreFixture
{
    /**
     * Each call runs the query again, so the object returned after a commit is a fresh copy of
     * stored state.
     */
    private IInfoObjects disk() throws Exception
    {
        return store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_PARENTID=29 AND SI_NAME='DiskUnmanaged'");
    }

    @Test
    void configureDiskDelivery() throws Exception
    {
        IInfoObjects objects = disk();
        IDiskUnmanagedOptions options = (IDiskUnmanagedOptions) ((IDiskUnmanaged) objects.get(0)).getScheduleOptions();
        // No password is stored before the test sets one.
        assertFalse(options.isPasswordNotEmpty());
        options.setUserName("share");
        options.setPassword("disk-pw");
        options.getDestinationFiles().add("/srv/out/sales.pdf");
        options.getDestinationFiles().add("/srv/out/stock.pdf");
        store.commit(objects);

        IDiskUnmanagedOptions back = (IDiskUnmanagedOptions) ((IDiskUnmanaged) disk().get(0)).getScheduleOptions();
        assertEquals("share", back.getUserName());
        // Set and non-empty are separate checks; both are true after a non-empty password is
        // saved.
        assertTrue(back.isPasswordSet());
        assertTrue(back.isPasswordNotEmpty());
        assertEquals(java.util.Arrays.asList("/srv/out/sales.pdf", "/srv/out/stock.pdf"), back.getDestinationFiles());
        // Setting an empty password makes the non-empty check false at once, without a commit.
        back.setPassword("");
        assertFalse(back.isPasswordNotEmpty());
    }
}
