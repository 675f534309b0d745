/*
 * Covers profiles and the values principals hold for them. The first test stores a profile with
 * one target and reads it back by ID. The second gives a user group one value per profile and
 * checks that a principal can hold only one value per profile, both when a value is added and when
 * it is pointed at another profile.
 */
package com.torvevia.sdk.plugin.desktop.profile.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.profile.IProfile;
import com.torvevia.sdk.plugin.desktop.profile.IProfileTarget;
import com.torvevia.sdk.plugin.desktop.profile.IProfileValue;
import com.torvevia.sdk.plugin.desktop.profile.IProfileValues;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroup;

import org.junit.jupiter.api.Test;

class ProfileTest extends StoreFixture
{
    /**
     * Adds a profile to the given collection and gives it the title passed in.
     */
    private IProfile newProfile(IInfoObjects objects, String name) throws Exception
    {
        IProfile profile = (IProfile) add(objects, "CrystalEnterprise.Profile");
        profile.setTitle(name);
        return profile;
    }

    @Test
    void defineProfileAndItsTargets() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IProfile profile = newProfile(objects, "Region");
        // add() on the target list returns a new empty target, which is filled in here and saved
        // with the profile.
        IProfileTarget target = profile.getProfileTargets().add();
        target.setTargetID(305);
        target.setUniverseClass("Geography");
        target.setVariable("Country");
        store.commit(objects);

        IProfile back = (IProfile) readBack("CI_INFOOBJECTS", profile.getID());
        assertEquals(1, back.getProfileTargets().size());
        IProfileTarget stored = (IProfileTarget) back.getProfileTargets().get(0);
        assertEquals(305, stored.getTargetID());
        assertEquals("Geography", stored.getUniverseClass());
        assertEquals("Country", stored.getVariable());
        // A new profile reads back with an empty principals list, but getPublications throws
        // PropertyNotFound rather than returning an empty list.
        assertTrue(back.getPrincipals().isEmpty());
        assertThrows(SDKException.PropertyNotFound.class, () -> back.getPublications());
    }

    @Test
    void principalGetsOneValuePerProfile() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IProfile region = newProfile(objects, "Region");
        IProfile unit = newProfile(objects, "Unit");
        IUserGroup group = (IUserGroup) add(objects, "CrystalEnterprise.UserGroup");
        group.setTitle("Profiled");
        // Values are keyed by profile ID. A second value for region throws InvalidArg, and so does
        // pointing the unit value at region.
        IProfileValues values = group.getProfileValues();
        // The region value gets a formula. The unit value is left without one and reads back as an
        // empty string.
        values.add(region.getID()).setFormula("'EMEA'");
        IProfileValue second = values.add(unit.getID());
        assertThrows(SDKException.InvalidArg.class, () -> values.add(region.getID()));
        assertThrows(SDKException.InvalidArg.class, () -> second.setProfileID(region.getID()));
        store.commit(objects);

        IUserGroup back = (IUserGroup) readBack("CI_SYSTEMOBJECTS", group.getID());
        IProfileValues stored = back.getProfileValues();
        assertEquals(2, stored.size());
        assertEquals(region.getID(), ((IProfileValue) stored.get(0)).getProfileID());
        assertEquals("'EMEA'", ((IProfileValue) stored.get(0)).getFormula());
        assertEquals("", ((IProfileValue) stored.get(1)).getFormula());
        // Removing the region value frees its profile ID, so adding region again succeeds and
        // returns a value for that profile.
        stored.remove(0);
        assertEquals(region.getID(), stored.add(region.getID()).getProfileID());
    }
}
