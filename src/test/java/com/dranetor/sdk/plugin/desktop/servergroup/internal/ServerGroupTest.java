package com.dranetor.sdk.plugin.desktop.servergroup.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.plugin.desktop.servergroup.IServerGroup;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerGroupTest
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
    void createAndEditServerGroup() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IServerGroup all = (IServerGroup) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.ServerGroup"));
        IServerGroup west = (IServerGroup) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.ServerGroup"));
        all.setTitle("All servers");
        west.setTitle("West");
        all.getSubGroups().add(new Integer(west.getID()));
        all.getServers().add(new Integer(501));
        all.getServers().add(new Integer(502));
        store.commit(objects);

        IServerGroup back = (IServerGroup) store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_KIND = 'ServerGroup' AND SI_NAME = 'All servers'").get(0);
        assertEquals(17, back.getParentID());
        assertEquals(2, back.getServers().size());
        assertTrue(back.getSubGroups().contains(new Integer(west.getID())));
        back.getServers().remove(new Integer(501));
        IInfoObjects edit = store.newInfoObjectCollection();
        edit.add(back);
        store.commit(edit);

        IServerGroup again = (IServerGroup) store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_ID = " + all.getID()).get(0);
        assertEquals(1, again.getServers().size());
        assertTrue(again.getServers().contains(new Integer(502)));
        IServerGroup empty = (IServerGroup) store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_ID = " + west.getID()).get(0);
        assertTrue(empty.getServers().isEmpty() && empty.getSubGroups().isEmpty());
    }
}
