package com.torvevia.sdk.plugin.desktop.afdashboardpage.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvevia.sdk.plugin.desktop.afdashboardpage.IAFDashboardPage;
import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AFDashboardPageObjectTest
{
    @TempDir
    File dir;

    @AfterEach
    void forgetRepository()
    {
        System.clearProperty("repository.file");
    }

    @Test
    void readsTheStoredContentOfADashboardPage() throws Exception
    {
        System.setProperty("repository.file", new File(dir, "repository.txt").getPath());
        IInfoStore store = (IInfoStore) CrystalEnterprise.getSessionMgr().logon("Administrator", "", "localhost", "secEnterprise").getService("InfoStore");
        byte[] bytes = "dashboard page".getBytes(StandardCharsets.UTF_8);
        File file = new File(dir, "sales.txt");
        Files.write(file.toPath(), bytes);
        IInfoObjects objects = store.newInfoObjectCollection();
        IAFDashboardPage page = (IAFDashboardPage) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.AFDashboardPage"));
        page.setTitle("Sales page");
        page.getFiles().addFile(file.getPath(), false);
        store.commit(objects);

        IAFDashboardPage back = (IAFDashboardPage) store.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_ID = " + page.getID()).get(0);
        assertEquals("text/plain", back.getMimeType());
        assertEquals(bytes.length, back.getContentLength());
        assertArrayEquals(bytes, back.getContent());
    }
}
