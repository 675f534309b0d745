/*
 * Checks shortcut objects. A shortcut aimed at another shortcut is stored against the end of the
 * chain and takes its title and description from that target. A title and description given by the
 * caller are kept, and a missing target is refused. Each test logs on again, and the commit helper
 * builds and saves one object per call.
 */
package com.dranetor.sdk.plugin.desktop.shortcut.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.shortcut.IShortcut;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShortcutTest
{
    private IInfoStore store;

    @BeforeEach
    void logOn() throws Exception
    {
        store = StoreFixture.logOn();
    }

    /**
     * Creates an object of the given plugin type under parent 23 and commits it at once; a target
     * of 0 means no target is set, which is how the folder is created.
     */
    private IInfoObject commit(String progID, String title, String description, int target) throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IInfoObject object = objects.add(store.getPluginMgr().getPluginInfo(progID));
        object.setTitle(title);
        object.properties().setProperty(PropertyIDs.SI_DESCRIPTION, description);
        object.setParentID(23);
        if (target != 0)
            ((IShortcut) object).setTargetID(target);
        store.commit(objects);
        return object;
    }

    @Test
    void makesAShortcutToTheEndOfAChain() throws Exception
    {
        IInfoObject folder = commit("CrystalEnterprise.Folder", "Sales", "Monthly sales", 0);
        IInfoObject first = commit("CrystalEnterprise.Shortcut", "", "", folder.getID());
        // The second shortcut points at the first one and gets a null title and description, while
        // the first was given empty strings.
        IShortcut second = (IShortcut) commit("CrystalEnterprise.Shortcut", null, null, first.getID());

        IShortcut read = (IShortcut) store.query("select * from ci_infoobjects where si_id = " + second.getID()).get(0);
        // The stored target is the folder, not the shortcut in between, and the folder's plugin ID
        // is recorded with it.
        assertEquals(folder.getID(), read.getTargetID());
        assertEquals("CrystalEnterprise.Folder", read.properties().getProperty(PropertyIDs.SI_ALIAS_TARGETPROGID).getValue());
        // With no title given, the title is built from the target's title, so "Sales" becomes
        // "Shortcut to Sales"; the description is copied unchanged.
        assertEquals("Shortcut to Sales", read.getTitle());
        assertEquals("Monthly sales", read.getDescription());
    }

    @Test
    void keepsTheCallersTitleAndDescription() throws Exception
    {
        IInfoObject folder = commit("CrystalEnterprise.Folder", "Sales", "Monthly sales", 0);
        IShortcut shortcut = (IShortcut) commit("CrystalEnterprise.Shortcut", "My sales", "Mine", folder.getID());
        assertEquals("My sales", shortcut.getTitle());
        assertEquals("Mine", shortcut.getDescription());
    }

    @Test
    void refusesAMissingTarget() throws Exception
    {
        IShortcut shortcut = (IShortcut) store.newInfoObjectCollection().add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.Shortcut"));
        // An unsaved shortcut with no target has no target property, so reading it throws instead
        // of returning 0; an ID that names no stored object is refused and leaves the property
        // unset.
        assertThrows(SDKRuntimeException.PropertyNotFound.class, () -> shortcut.getTargetID());
        assertThrows(SDKRuntimeException.ObjectNotFound.class, () -> shortcut.setTargetID(987654));
        assertEquals(null, shortcut.properties().getProperty(PropertyIDs.SI_ALIAS_TARGETID));
    }
}
