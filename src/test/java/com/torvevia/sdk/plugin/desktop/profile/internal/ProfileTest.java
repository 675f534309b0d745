package com.torvevia.sdk.plugin.desktop.profile.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.profile.IProfile;
import com.torvevia.sdk.plugin.desktop.profile.IProfileTarget;
import com.torvevia.sdk.plugin.desktop.profile.IProfileValue;
import com.torvevia.sdk.plugin.desktop.profile.IProfileValues;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroup;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProfileTest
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

    private IProfile newProfile(IInfoObjects objects, String name) throws Exception
    {
        IProfile profile = (IProfile) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.Profile"));
        profile.setTitle(name);
        return profile;
    }

    @Test
    void defineProfileAndItsTargets() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IProfile profile = newProfile(objects, "Region");
        IProfileTarget target = profile.getProfileTargets().add();
        target.setTargetID(305);
        target.setUniverseClass("Geography");
        target.setVariable("Country");
        store.commit(objects);

        IProfile back = (IProfile) store.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_ID = " + profile.getID()).get(0);
        assertEquals(1, back.getProfileTargets().size());
        IProfileTarget stored = (IProfileTarget) back.getProfileTargets().get(0);
        assertEquals(305, stored.getTargetID());
        assertEquals("Geography", stored.getUniverseClass());
        assertEquals("Country", stored.getVariable());
        assertTrue(back.getPrincipals().isEmpty());
        assertThrows(SDKException.PropertyNotFound.class, () -> back.getPublications());
    }

    @Test
    void principalGetsOneValuePerProfile() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IProfile region = newProfile(objects, "Region");
        IProfile unit = newProfile(objects, "Unit");
        IUserGroup group = (IUserGroup) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.UserGroup"));
        group.setTitle("Profiled");
        IProfileValues values = group.getProfileValues();
        values.add(region.getID()).setFormula("'EMEA'");
        IProfileValue second = values.add(unit.getID());
        assertThrows(SDKException.InvalidArg.class, () -> values.add(region.getID()));
        assertThrows(SDKException.InvalidArg.class, () -> second.setProfileID(region.getID()));
        store.commit(objects);

        IUserGroup back = (IUserGroup) store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_ID = " + group.getID()).get(0);
        IProfileValues stored = back.getProfileValues();
        assertEquals(2, stored.size());
        assertEquals(region.getID(), ((IProfileValue) stored.get(0)).getProfileID());
        assertEquals("'EMEA'", ((IProfileValue) stored.get(0)).getFormula());
        assertEquals("", ((IProfileValue) stored.get(1)).getFormula());
        stored.remove(0);
        assertEquals(region.getID(), stored.add(region.getID()).getProfileID());
    }
}
