package com.dranetor.sdk.plugin.desktop.server;

import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;

import java.io.File;

/**
 * Test access to the servers as a caller reaches them: log on, query the server object, and use
 * fresh server data (the servers stand-in keeps a test's changes in its own file).
 */
public final class Servers
{
    private static int count;

    private Servers()
    {
    }

    public static void useFreshData(File dir)
    {
        System.setProperty("stub.servers.file", new File(dir, "servers-" + (++count) + ".properties").getPath());
    }

    public static void forgetData()
    {
        System.clearProperty("stub.servers.file");
    }

    public static IInfoStore logOn() throws Exception
    {
        return (IInfoStore) CrystalEnterprise.getSessionMgr().logon("Administrator", "", "localhost", "secEnterprise").getService("InfoStore");
    }

    public static IInfoObjects query(IInfoStore store, String title) throws Exception
    {
        return store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_KIND='Server' AND SI_NAME='" + title + "'");
    }

    public static IServer server(String title) throws Exception
    {
        return (IServer) query(logOn(), title).get(0);
    }
}
