package com.torvevia.sdk.plugin.desktop.ReportConvTool.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.ReportConvTool.IReportConvTool;
import com.torvevia.sdk.plugin.desktop.appfoundation.IAppFoundation;
import com.torvevia.sdk.plugin.desktop.designer.IDesigner;
import com.torvevia.sdk.plugin.desktop.strategybuilder.IStrategyBuilder;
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
 * The application objects that show or hide the "powered by" logo, and the report conversion
 * tool's connection.
 */
class ReportConvToolObjectTest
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

    private IInfoObject readBack(IInfoObject object) throws Exception
    {
        return (IInfoObject) store.query("SELECT * FROM CI_APPOBJECTS WHERE SI_ID = " + object.getID()).get(0);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    void showsOrHidesAnApplicationsLogo() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IDesigner designer = (IDesigner) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.Designer"));
        IAppFoundation foundation = (IAppFoundation) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.AppFoundation"));
        IStrategyBuilder builder = (IStrategyBuilder) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.StrategyBuilder"));
        IReportConvTool tool = (IReportConvTool) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.ReportConvTool"));
        designer.setPoweredByLogoShown(true);
        foundation.setPoweredByLogoShown(false);
        builder.setPoweredByLogoShown(true);
        tool.setPoweredByLogoShown(false);
        store.commit(objects);

        assertTrue(((IDesigner) readBack(designer)).isPoweredByLogoShown());
        assertFalse(((IAppFoundation) readBack(foundation)).isPoweredByLogoShown());
        assertTrue(((IStrategyBuilder) readBack(builder)).isPoweredByLogoShown());
        assertFalse(((IReportConvTool) readBack(tool)).isPoweredByLogoShown());
    }

    @Test
    void picksTheReportConversionConnection() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IReportConvTool tool = (IReportConvTool) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.ReportConvTool"));
        tool.setConnection(1234);
        store.commit(objects);

        assertEquals(1234, ((IReportConvTool) readBack(tool)).getConnection());
    }

    // ---------------------------------------------------------------- rules

    @Test
    void settingsNeverStoredAreMissingNotFalse() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IReportConvTool tool = (IReportConvTool) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.ReportConvTool"));
        IDesigner designer = (IDesigner) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.Designer"));
        assertThrows(SDKException.PropertyNotFound.class, () -> tool.isPoweredByLogoShown());
        assertThrows(SDKException.PropertyNotFound.class, () -> tool.getConnection());
        assertThrows(SDKException.PropertyNotFound.class, () -> designer.isPoweredByLogoShown());
    }
}
