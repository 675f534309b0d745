/*
 * Checks that an object package reports its components. commit stores one object per call under a
 * given parent. The first test reads the package back and compares its component list with the ids
 * of two folders placed under it, in creation order. The second test shows that a package never
 * committed has no components property to read.
 */
package com.dranetor.sdk.plugin.desktop.objectpackage.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.objectpackage.IObjectPackage;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ObjectPackageTest
{
    private IInfoStore store;

    @BeforeEach
    void logOn() throws Exception
    {
        store = StoreFixture.logOn();
    }

    /**
     * Each call commits its own collection, so the returned object already has its store id and
     * can serve as the parent for the next call.
     */
    private IInfoObject commit(String progID, String title, int parent) throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IInfoObject object = objects.add(store.getPluginMgr().getPluginInfo(progID));
        object.setTitle(title);
        object.setParentID(parent);
        store.commit(objects);
        return object;
    }

    @Test
    void listsTheComponentsOfAPackage() throws Exception
    {
        IInfoObject pack = commit("CrystalEnterprise.ObjectPackage", "Month end", 23);
        IInfoObject first = commit("CrystalEnterprise.Folder", "Sales", pack.getID());
        IInfoObject second = commit("CrystalEnterprise.Folder", "Costs", pack.getID());

        IObjectPackage read = (IObjectPackage) store.query("select * from ci_infoobjects where si_id = " + pack.getID()).get(0);
        // The expected list holds Integer ids in the order the folders were committed.
        assertEquals(Arrays.asList(new Integer(first.getID()), new Integer(second.getID())), read.getPackageComponents());
    }

    @Test
    void aPackageWithoutTheComponentsPropertyHasNoList() throws Exception
    {
        IObjectPackage pack = (IObjectPackage) store.newInfoObjectCollection().add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.ObjectPackage"));
        assertThrows(SDKException.PropertyNotFound.class, () -> pack.getPackageComponents());
    }
}
