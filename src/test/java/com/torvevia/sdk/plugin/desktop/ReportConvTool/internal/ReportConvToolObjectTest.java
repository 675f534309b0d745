/*
 * Checks the powered-by logo flag on four kinds of application object and the connection ID held
 * by the report conversion tool. Each setting is committed and read back from the
 * application-object table, and settings that were never set must raise PropertyNotFound rather
 * than default to false or zero.
 */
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
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;

import org.junit.jupiter.api.Test;

/**
 * The application objects that show or hide the "powered by" logo, and the report conversion
 * tool's connection.
 */
class ReportConvToolObjectTest extends StoreFixture
{
    /**
     * These objects are read back from CI_APPOBJECTS, not from the table the other object tests
     * use.
     */
    private IInfoObject readBack(IInfoObject object) throws Exception
    {
        return readBack("CI_APPOBJECTS", object.getID());
    }

    // ---------------------------------------------------------------- jobs

    @Test
    void showsOrHidesAnApplicationsLogo() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IDesigner designer = (IDesigner) add(objects, "CrystalEnterprise.Designer");
        IAppFoundation foundation = (IAppFoundation) add(objects, "CrystalEnterprise.AppFoundation");
        IStrategyBuilder builder = (IStrategyBuilder) add(objects, "CrystalEnterprise.StrategyBuilder");
        IReportConvTool tool = (IReportConvTool) add(objects, "CrystalEnterprise.ReportConvTool");
        // True and false alternate across the four kinds, so a flag read from the wrong object or
        // a flag that is always false would fail.
        designer.setPoweredByLogoShown(true);
        foundation.setPoweredByLogoShown(false);
        builder.setPoweredByLogoShown(true);
        tool.setPoweredByLogoShown(false);
        store.commit(objects);

        // Each object is read back by its own ID after the single commit of all four.
        assertTrue(((IDesigner) readBack(designer)).isPoweredByLogoShown());
        assertFalse(((IAppFoundation) readBack(foundation)).isPoweredByLogoShown());
        assertTrue(((IStrategyBuilder) readBack(builder)).isPoweredByLogoShown());
        assertFalse(((IReportConvTool) readBack(tool)).isPoweredByLogoShown());
    }

    @Test
    void picksTheReportConversionConnection() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IReportConvTool tool = (IReportConvTool) add(objects, "CrystalEnterprise.ReportConvTool");
        // The connection is kept as a plain integer ID, and the test expects exactly that number
        // to be read back.
        tool.setConnection(1234);
        store.commit(objects);

        assertEquals(1234, ((IReportConvTool) readBack(tool)).getConnection());
    }

    // ---------------------------------------------------------------- rules

    @Test
    void settingsNeverStoredAreMissingNotFalse() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IReportConvTool tool = (IReportConvTool) add(objects, "CrystalEnterprise.ReportConvTool");
        IDesigner designer = (IDesigner) add(objects, "CrystalEnterprise.Designer");
        // None of these objects is committed or has the setting set, so reading it throws
        // PropertyNotFound.
        assertThrows(SDKException.PropertyNotFound.class, () -> tool.isPoweredByLogoShown());
        assertThrows(SDKException.PropertyNotFound.class, () -> tool.getConnection());
        assertThrows(SDKException.PropertyNotFound.class, () -> designer.isPoweredByLogoShown());
    }
}
