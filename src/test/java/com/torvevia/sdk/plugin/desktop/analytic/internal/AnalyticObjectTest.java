package com.torvevia.sdk.plugin.desktop.analytic.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.torvevia.sdk.plugin.desktop.analytic.IAnalytic;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnalyticObjectTest
{
    @TempDir
    File dir;

    @AfterEach
    void forgetRepository()
    {
        System.clearProperty("repository.file");
    }

    @Test
    void readsTheStoredContentOfAnAnalytic() throws Exception
    {
        System.setProperty("repository.file", new File(dir, "repository.txt").getPath());
        IInfoStore store = (IInfoStore) CrystalEnterprise.getSessionMgr().logon("Administrator", "", "localhost", "secEnterprise").getService("InfoStore");
        byte[] bytes = "analytic definition".getBytes(StandardCharsets.UTF_8);
        File file = new File(dir, "sales.txt");
        Files.write(file.toPath(), bytes);
        IInfoObjects objects = store.newInfoObjectCollection();
        IAnalytic analytic = (IAnalytic) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.Analytic"));
        analytic.setTitle("Sales gauge");
        analytic.getFiles().addFile(file.getPath(), false);
        store.commit(objects);

        IAnalytic back = (IAnalytic) store.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_ID = " + analytic.getID()).get(0);
        assertEquals("text/plain", back.getMimeType());
        assertEquals(bytes.length, back.getContentLength());
        assertArrayEquals(bytes, back.getContent());
        assertThrows(SDKException.PluginNotFound.class, () -> new AnalyticFactory().makePlugin("web"));
    }
}
