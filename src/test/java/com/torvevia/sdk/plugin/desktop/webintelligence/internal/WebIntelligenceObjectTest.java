package com.torvevia.sdk.plugin.desktop.webintelligence.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.webiadministration.IWebiAdministration;
import com.torvevia.sdk.plugin.desktop.webianalysis.IWebiAnalysis;
import com.torvevia.sdk.plugin.desktop.webiinfoview.IWebiInfoView;
import com.torvevia.sdk.plugin.desktop.webintelligence.IWebIntelligence;
import com.torvevia.sdk.plugin.desktop.webipublications.IWebiPublications;
import com.torvevia.sdk.plugin.desktop.webiquerywebpanel.IWebiQueryWebPanel;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The web report tool application objects, which have no behaviour of their own.
 */
class WebIntelligenceObjectTest
{
    private static final String[] PROG_IDS = {"CrystalEnterprise.WebIntelligence", "CrystalEnterprise.WebiAdministration",
        "CrystalEnterprise.WebiAnalysis", "CrystalEnterprise.WebiInfoView", "CrystalEnterprise.WebiPublications",
        "CrystalEnterprise.WebiQueryWebPanel"};
    private static final Class[] TYPES = {IWebIntelligence.class, IWebiAdministration.class, IWebiAnalysis.class,
        IWebiInfoView.class, IWebiPublications.class, IWebiQueryWebPanel.class};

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
    void theApplicationObjectsAreMadeCommittedAndFound() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        for (int i = 0; i < PROG_IDS.length; i++)
            objects.add(store.getPluginMgr().getPluginInfo(PROG_IDS[i])).setTitle("app " + i);
        store.commit(objects);

        for (int i = 0; i < PROG_IDS.length; i++)
        {
            IInfoObjects found = store.query("SELECT * FROM CI_APPOBJECTS WHERE SI_PROGID = '" + PROG_IDS[i] + "'");
            assertEquals(1, found.size());
            assertTrue(TYPES[i].isInstance(found.get(0)));
            assertEquals("app " + i, ((IInfoObject) found.get(0)).getTitle());
        }
    }

    @Test
    void aFactoryServesOnlyTheDesktop() throws Exception
    {
        SDKException e = assertThrows(SDKException.PluginNotFound.class, () -> new WebIntelligenceFactory().makePlugin("admin"));
        assertTrue(e.getMessage().contains("CrystalEnterprise.WebIntelligence.admin"));
    }
}
