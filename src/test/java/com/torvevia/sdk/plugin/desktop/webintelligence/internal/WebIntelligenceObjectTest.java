/*
 * Checks six application object kinds: each prog ID in PROG_IDS is created, committed, and found
 * again as an object implementing the interface at the same index of TYPES. A second test grants a
 * user one custom right on the first application object and checks, through the user's logged-on
 * view, that a related right is not implied. A third shows the factory refusing the "admin" plugin
 * kind with a message naming the full plugin ID.
 */
package com.torvevia.sdk.plugin.desktop.webintelligence.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.webiadministration.IWebiAdministration;
import com.torvevia.sdk.plugin.desktop.webianalysis.IWebiAnalysis;
import com.torvevia.sdk.plugin.desktop.webiinfoview.IWebiInfoView;
import com.torvevia.sdk.plugin.desktop.webintelligence.CeWebIntelligenceRightID;
import com.torvevia.sdk.plugin.desktop.webintelligence.IWebIntelligence;
import com.torvevia.sdk.plugin.desktop.webipublications.IWebiPublications;
import com.torvevia.sdk.plugin.desktop.webiquerywebpanel.IWebiQueryWebPanel;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.ISecurityInfo;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.user.IUser;

import org.junit.jupiter.api.Test;

/**
 * The web report tool application objects, which have no behaviour of their own.
 */
class WebIntelligenceObjectTest extends StoreFixture
{
    /**
     * Parallel to TYPES: entry i of each belongs together, so both arrays must keep the same
     * length and order.
     */
    private static final String[] PROG_IDS = {"CrystalEnterprise.WebIntelligence", "CrystalEnterprise.WebiAdministration",
        "CrystalEnterprise.WebiAnalysis", "CrystalEnterprise.WebiInfoView", "CrystalEnterprise.WebiPublications",
        "CrystalEnterprise.WebiQueryWebPanel"};
    private static final Class[] TYPES = {IWebIntelligence.class, IWebiAdministration.class, IWebiAnalysis.class,
        IWebiInfoView.class, IWebiPublications.class, IWebiQueryWebPanel.class};

    @Test
    void theApplicationObjectsAreMadeCommittedAndFound() throws Exception
    {
        // All six objects go into one collection and one commit, titled "app 0" to "app 5" by
        // index.
        IInfoObjects objects = store.newInfoObjectCollection();
        for (int i = 0; i < PROG_IDS.length; i++)
            add(objects, PROG_IDS[i]).setTitle("app " + i);
        store.commit(objects);

        for (int i = 0; i < PROG_IDS.length; i++)
        {
            IInfoObjects found = store.query("SELECT * FROM CI_APPOBJECTS WHERE SI_PROGID = '" + PROG_IDS[i] + "'");
            // Exactly one object per prog ID is expected, so the store must hold no other object
            // of that prog ID.
            assertEquals(1, found.size());
            // Verifies that the plugin class made for the prog ID implements the matching
            // interface.
            assertTrue(TYPES[i].isInstance(found.get(0)));
            assertEquals("app " + i, ((IInfoObject) found.get(0)).getTitle());
        }
    }

    @Test
    void theContextRightDoesNotGrantTheRightClickMenu() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IInfoObject app = add(objects, PROG_IDS[0]);
        IUser user = (IUser) add(objects, "CrystalEnterprise.User");
        user.setTitle("jdoe");
        user.setNewPassword("secret1");
        user.setPasswordToChangeAtNextLogon(false);
        // Committed first so the user has an ID to add as a principal on the application object.
        store.commit(objects);
        // The custom right is keyed by both the right ID and the application's prog ID.
        app.getSecurityInfo().getObjectPrincipals().add(user.getID()).getRights()
            .addCustomRight(CeWebIntelligenceRightID.INTERACTIVE_CONTEXT, PROG_IDS[0]).setGranted(true);
        commit(app);

        String query = "SELECT * FROM CI_APPOBJECTS WHERE SI_PROGID = '" + PROG_IDS[0] + "'";
        // Querying through the user's logged-on store gives security info evaluated for that user.
        ISecurityInfo security = ((IInfoObject) logOn("jdoe", "secret1").query(query).get(0)).getSecurityInfo();
        assertTrue(security.checkRight(CeWebIntelligenceRightID.INTERACTIVE_CONTEXT));
        // The granted context right does not carry the right-click menu right with it; each custom
        // right is checked on its own.
        assertFalse(security.checkRight(CeWebIntelligenceRightID.INTERACTIVE_SHOW_RIGHT_CLICK_MENU));
    }

    @Test
    void aFactoryServesOnlyTheDesktop() throws Exception
    {
        SDKException e = assertThrows(SDKException.PluginNotFound.class, () -> new WebIntelligenceFactory().makePlugin("admin"));
        // The message names the plugin ID formed from the base prog ID with ".admin" appended.
        assertTrue(e.getMessage().contains("CrystalEnterprise.WebIntelligence.admin"));
    }
}
