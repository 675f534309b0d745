/*
 * Checks that the Windows NT sign-on settings object, found by kind among the system objects,
 * starts unavailable and without a default domain. It also checks that edits to it survive a
 * commit and a fresh query.
 */
package com.dranetor.sdk.plugin.authentication.secwinnt.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.authentication.secwinnt.IsecWinNT;

import org.junit.jupiter.api.Test;

class SecWinNTSettingsTest
{
    @Test
    void settingsAreCommittedAndReadBack() throws Exception
    {
        IInfoStore store = StoreFixture.logOn();
        // installed, not available until configured
        IInfoObjects objects = store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_KIND = 'secWindowsNT'");
        IsecWinNT nt = (IsecWinNT) objects.get(0);
        assertEquals(0, nt.getAvailability());
        // An unset default domain throws PropertyNotFound instead of returning null or an empty
        // string.
        assertThrows(SDKException.PropertyNotFound.class, () -> nt.getDefaultDomain());
        nt.setAvailability(1);
        nt.setDefaultDomain("EXAMPLE");
        nt.setMappingGroups("EXAMPLE\\Reporting");
        nt.setAliasAutoAdd(true);
        nt.setImportUsers(false);
        nt.setCreateNamedUsers(true);
        nt.setSSOEnabled(true);
        store.commit(objects);

        // Queried again so the asserts read what was stored, not the object that was edited.
        IsecWinNT back = (IsecWinNT) store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_KIND = 'secWindowsNT'").get(0);
        assertEquals(1, back.getAvailability());
        assertEquals("EXAMPLE", back.getDefaultDomain());
        assertEquals("EXAMPLE\\Reporting", back.getMappedGroups());
        assertTrue(back.isAliasAutoAdd());
        assertFalse(back.isImportUsers());
        assertTrue(back.isCreateNamedUsers());
        assertTrue(back.isSSOEnabled());
        // The plug-in's factory has no plug-in named auth, so asking for one fails.
        assertThrows(SDKException.PluginNotFound.class, () -> store.getPluginMgr().getPluginInfo("secWindowsNT").getFactory().makePlugin("auth"));
    }
}
