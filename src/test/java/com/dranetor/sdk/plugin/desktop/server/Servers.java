package com.dranetor.sdk.plugin.desktop.server;

import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.AfterAll;

import java.io.File;

/**
 * Test access to the servers as a caller reaches them: log on, query the server object, and use
 * fresh server data (the servers stand-in keeps a test's changes in its own file). A test class
 * that extends it gets fresh server data before each test.
 */
public abstract class Servers
{
    private static int count;

    @TempDir
    protected static File serversDir;

    @BeforeEach
    void freshServers()
    {
        useFreshData(serversDir);
    }

    @AfterAll
    static void forgetServers()
    {
        forgetData();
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
        return StoreFixture.logOn();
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
