package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Test set-up on the repository stand-in. A test class that extends it is signed on as
 * Administrator to a fresh repository file of its own before each test ({@link #store}); the
 * static members serve tests that sign on themselves.
 */
public abstract class StoreFixture
{
    @TempDir
    protected File dir;
    protected IInfoStore store;

    @BeforeEach
    void logOnToFreshRepository() throws Exception
    {
        useRepository(dir);
        store = logOn();
    }

    @AfterEach
    void forgetRepository()
    {
        System.clearProperty("repository.file");
    }

    /** Points the repository stand-in at DIR/repository.txt. */
    public static void useRepository(File dir)
    {
        System.setProperty("repository.file", new File(dir, "repository.txt").getPath());
    }

    public static IInfoStore logOn(String user, String password) throws Exception
    {
        return (IInfoStore) CrystalEnterprise.getSessionMgr().logon(user, password, "localhost", "secEnterprise").getService("InfoStore");
    }

    public static IInfoStore logOn() throws Exception
    {
        return logOn("Administrator", "");
    }

    /** The installed settings object of the sign-in kind, in a collection to commit. */
    public static IInfoObjects settings(IInfoStore store, String kind) throws SDKException
    {
        return store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_KIND = '" + kind + "'");
    }

    /** A new object of the plug-in, made through the plug-in manager into the collection. */
    protected IInfoObject add(IInfoObjects objects, String progID) throws Exception
    {
        return objects.add(store.getPluginMgr().getPluginInfo(progID));
    }

    /** Commits the object on its own. */
    protected void commit(IInfoObject object) throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        objects.add(object);
        store.commit(objects);
    }

    /** The stored object with the id, read from the table. */
    protected IInfoObject readBack(String table, int id) throws Exception
    {
        return (IInfoObject) store.query("SELECT * FROM " + table + " WHERE SI_ID = " + id).get(0);
    }

    /** A file of the test's folder with the bytes in it. */
    protected File file(String name, byte[] content) throws Exception
    {
        File f = new File(dir, name);
        Files.write(f.toPath(), content);
        return f;
    }

    /** The titles of the info objects, in order. */
    protected static List<String> titles(List objects)
    {
        List<String> titles = new ArrayList<String>();
        for (Iterator it = objects.iterator(); it.hasNext();)
            titles.add(((IInfoObject) it.next()).getTitle());
        return titles;
    }
}
