package com.dranetor.sdk.plugin.destination.diskunmanaged.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.plugin.destination.diskunmanaged.IDiskUnmanaged;
import com.dranetor.sdk.plugin.destination.diskunmanaged.IDiskUnmanagedOptions;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiskUnmanagedDestinationTest
{
    @TempDir
    File dir;
    private IInfoStore store;

    @BeforeEach
    void logOn() throws Exception
    {
        System.setProperty("repository.file", new File(dir, "repository.txt").getPath());
        store = (IInfoStore) CrystalEnterprise.getSessionMgr().logon("Administrator", "", "localhost", "secEnterprise").getService("InfoStore");
    }

    @AfterEach
    void forgetRepository()
    {
        System.clearProperty("repository.file");
    }

    private IInfoObjects disk() throws Exception
    {
        return store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_PARENTID=29 AND SI_NAME='DiskUnmanaged'");
    }

    @Test
    void configureDiskDelivery() throws Exception
    {
        IInfoObjects objects = disk();
        IDiskUnmanagedOptions options = (IDiskUnmanagedOptions) ((IDiskUnmanaged) objects.get(0)).getScheduleOptions();
        assertFalse(options.isPasswordNotEmpty());
        options.setUserName("share");
        options.setPassword("disk-pw");
        options.getDestinationFiles().add("/srv/out/sales.pdf");
        options.getDestinationFiles().add("/srv/out/stock.pdf");
        store.commit(objects);

        IDiskUnmanagedOptions back = (IDiskUnmanagedOptions) ((IDiskUnmanaged) disk().get(0)).getScheduleOptions();
        assertEquals("share", back.getUserName());
        assertTrue(back.isPasswordSet());
        assertTrue(back.isPasswordNotEmpty());
        assertEquals(java.util.Arrays.asList("/srv/out/sales.pdf", "/srv/out/stock.pdf"), back.getDestinationFiles());
        back.setPassword("");
        assertFalse(back.isPasswordNotEmpty());
    }
}
