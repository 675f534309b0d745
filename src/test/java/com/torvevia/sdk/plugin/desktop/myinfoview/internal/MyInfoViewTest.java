package com.torvevia.sdk.plugin.desktop.myinfoview.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.myinfoview.IMyInfoView;
import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MyInfoViewTest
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

    @Test
    void storeUserLayout() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IMyInfoView page = (IMyInfoView) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.MyInfoView"));
        page.setTitle("My page");
        page.setLayoutXml("<layout><column width=\"50%\"/></layout>");
        page.getCorporateCategories().add(new Integer(45));
        store.commit(objects);

        IMyInfoView back = (IMyInfoView) store.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_KIND = 'MyInfoView'").get(0);
        assertEquals("<layout><column width=\"50%\"/></layout>", back.getLayoutXml());
        assertTrue(back.getCorporateCategories().contains(new Integer(45)));
    }
}
