/*
 * Tests report objects added from a file. salesReport packs a property bag with a title,
 * description, author, two flags, one logon and one prompt into the text of a report file.
 * newReport adds a report holding that file to an uncommitted collection, and refreshProperties
 * reads the file's properties into the object. commitAndReadBack commits a report and returns a
 * fresh copy by id, so later refreshes can be checked against settings that must survive a commit.
 * Other tests cover a file that is not a report, the global settings on the Report object under
 * parent 27, and the factory's plug-in name check.
 */
package com.dranetor.sdk.plugin.desktop.report.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.PropertyBagPacker;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFile;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.common.IProcessingExtension;
import com.dranetor.sdk.plugin.desktop.common.IReportLogon;
import com.dranetor.sdk.plugin.desktop.common.IReportParameter;
import com.dranetor.sdk.plugin.desktop.common.IReportRefreshOptions;
import com.dranetor.sdk.plugin.desktop.report.IReport;
import com.dranetor.sdk.plugin.desktop.report.IReportGlobal;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Reports as a caller handles them: added from a file and refreshed through the report add program
 * the command registry names, and the report plug-in's global settings.
 */
class ReportObjectTest
{
    @TempDir
    File dir;

    private IInfoStore store;

    @BeforeEach
    void logon() throws Exception
    {
        store = StoreFixture.logOn();
    }

    private File reportFile(String text) throws Exception
    {
        // createTempFile gives each call its own name in the per-test directory, so reports in one
        // test never share a file.
        File f = File.createTempFile("report", ".rpt", dir);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private File salesReport() throws Exception
    {
        // Holds what refresh reads back: metadata, a logon array and a prompt array. Each array is
        // built with PropertyArrayHelper from its count ID and first entry ID and gets one entry.
        PropertyBag r = new SDKPropertyBag();
        r.setProperty(PropertyIDs.SI_NAME, "Sales");
        r.setProperty(PropertyIDs.SI_DESCRIPTION, "Quarterly sales");
        r.setProperty(PropertyIDs.SI_AUTHOR, "Ann");
        r.setProperty(PropertyIDs.SI_HASTHUMBNAIL, Boolean.TRUE);
        r.setProperty(PropertyIDs.SI_HASSAVEDDATA, Boolean.TRUE);
        PropertyBag logons = (PropertyBag) r.add(PropertyIDs.SI_LOGON_INFO, null, PropertyBag.BAG).getValue();
        PropertyBag logon = new PropertyArrayHelper(logons, PropertyIDs.SI_NUM_LOGONS, PropertyIDs.SI_LOGON0).add(null, PropertyBag.BAG).getPropertyBag();
        logon.setProperty(PropertyIDs.SI_SERVER, "srv");
        logon.setProperty(PropertyIDs.SI_DB, "sales");
        logon.setProperty(PropertyIDs.SI_USER, "reader");
        logon.setProperty(PropertyIDs.SI_ISCUSTOMIZABLE, Boolean.TRUE);
        logon.add(PropertyIDs.SI_TABLEPREFIXES, null, PropertyBag.BAG);
        PropertyBag prompts = (PropertyBag) r.add(PropertyIDs.SI_PROMPTS, null, PropertyBag.BAG).getValue();
        PropertyBag p = new PropertyArrayHelper(prompts, PropertyIDs.SI_NUM_PROMPTS, PropertyIDs.SI_PROMPT0).add(null, PropertyBag.BAG).getPropertyBag();
        p.setProperty(PropertyIDs.SI_NAME, "Region");
        p.setProperty(PropertyIDs.SI_PROMPT_TYPE, Integer.valueOf(4));
        ((PropertyBag) p.add(PropertyIDs.SI_CURRENT_VALUES, null, PropertyBag.BAG).getValue()).setProperty(PropertyIDs.SI_NUM_VALUES, Integer.valueOf(0));
        ((PropertyBag) p.add(PropertyIDs.SI_DEFAULT_VALUES, null, PropertyBag.BAG).getValue()).setProperty(PropertyIDs.SI_NUM_VALUES, Integer.valueOf(0));
        // The packed bag text becomes the report file's whole content.
        return reportFile((String) new PropertyBagPacker().pack(r, 0, 0, true));
    }

    private IReport newReport(File file) throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IReport report = (IReport) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.Report"));
        // Before refresh this is the report's only file; afterwards the test expects two.
        report.getFiles().addFile(file.getPath(), false);
        return report;
    }

    private IReport commitAndReadBack(IReport r) throws SDKException
    {
        // A new collection lets the report be committed even when it came from an earlier query,
        // as the global report does.
        IInfoObjects objects = store.newInfoObjectCollection();
        objects.add(r);
        store.commit(objects);
        return (IReport) store.query("select * from ci_infoobjects where si_id = " + r.getID()).get(0);
    }

    @Test
    void refreshesMetadataAndProcessingInfoFromTheFile() throws Exception
    {
        IReport report = newReport(salesReport());
        report.getHyperlinkResolves().add("Orders", "1234", false);
        report.refreshProperties();
        assertEquals("Sales", report.getTitle());
        assertEquals("Quarterly sales", report.getDescription());
        assertEquals("Ann", report.properties().getProperty(PropertyIDs.SI_AUTHOR).getValue());
        // A new report's saved data is discarded, and it gets a thumbnail beside the report.
        assertEquals(Boolean.FALSE, report.properties().getProperty(PropertyIDs.SI_HASSAVEDDATA).getValue());
        assertEquals(2, report.getFiles().size());
        assertEquals("srv", ((IReportLogon) report.getReportLogons().get(0)).getServerName());

        // Settings made since are kept by a later refresh unless its options take them from the
        // file: the description (option 2), parameter values (option 4), logon users (option 32).
        report.properties().setProperty(PropertyIDs.SI_DESCRIPTION, "Mine");
        ((IReportLogon) report.getReportLogons().get(0)).setUserName("sa");
        ((IReportParameter) report.getReportParameters().get(0)).getCurrentValues().addSingleValue().setValue("East");
        // The options are removed before commitAndReadBack and the refresh runs on the read copy.
        // The removals must therefore survive the commit for the three settings to be kept.
        IReportRefreshOptions options = report.getReportRefreshOptions();
        options.removeOption(2);
        options.removeOption(4);
        options.removeOption(32);
        IReport read = commitAndReadBack(report);
        read.refreshProperties();
        assertEquals("Mine", read.getDescription());
        // No option was removed for the title, so it comes from the file again.
        assertEquals("Sales", read.getTitle());
        assertEquals("sa", ((IReportLogon) read.getReportLogons().get(0)).getUserName());
        IReportParameter region = (IReportParameter) read.getReportParameters().get(0);
        // One value means East, set before the commit, was kept rather than reset to the file's
        // empty list.
        assertEquals(1, region.getCurrentValues().size());

        // With the repository on, the stored report is replaced by the refreshed one under its name.
        String name = ((IFile) read.getFiles().get(0)).getName();
        // Turning option 2 back on makes this refresh take the description from the file,
        // replacing "Mine".
        read.getReportRefreshOptions().addOption(2);
        read.setRepositoryEnabled(true);
        read.refreshProperties();
        assertEquals("Quarterly sales", read.getDescription());
        assertEquals(name, ((IFile) read.getFiles().get(0)).getName());
    }

    @Test
    void aFileThatIsNoReportFailsTheRefresh() throws Exception
    {
        IReport report = newReport(reportFile("not a report"));
        // The default refresh fails with Unexpected. The same file is then refreshed again with
        // bobj.reportadd.jrc set to "true" and must fail with a RuntimeException.
        assertThrows(SDKException.Unexpected.class, () -> report.refreshProperties());
        System.setProperty("bobj.reportadd.jrc", "true");
        try
        {
            assertThrows(RuntimeException.class, () -> report.refreshProperties());
        }
        finally
        {
            // Cleared in finally so the property cannot reach other tests even if the assertion
            // fails.
            System.clearProperty("bobj.reportadd.jrc");
        }
    }

    @Test
    void globalSettingsLiveOnTheReportUnderParent27() throws Exception
    {
        IReport global = (IReport) store.query("select * from ci_infoobjects where si_parentid = 27 and si_kind = 'Report'").get(0);
        IProcessingExtension ext = ((IReportGlobal) global).getProcessingExtensions().add("RowFilter", "/opt/ext/rowfilter", "Filters rows");
        ext.setDescription("Filters rows by user");
        ((IReportGlobal) global).setEmbeddedLinkURL("http://localhost/viewer");
        // The returned copy is ignored; the new query below also checks that the commit left
        // exactly one global object.
        commitAndReadBack(global);

        List found = store.query("select * from ci_infoobjects where si_parentid = 27 and si_kind = 'Report'");
        assertEquals(1, found.size());
        IReportGlobal read = (IReportGlobal) found.get(0);
        assertEquals("http://localhost/viewer", read.getEmbeddedLinkURL());
        IProcessingExtension readExt = (IProcessingExtension) read.getProcessingExtensions().iterator().next();
        assertEquals("/opt/ext/rowfilter", readExt.getPath());
        assertEquals("Filters rows by user", readExt.getDescription());
        // A second extension named RowFilter is refused with null instead of being added.
        assertEquals(null, read.getProcessingExtensions().add("RowFilter", "/other", ""));

        IReport other = newReport(salesReport());
        other.setParentID(23);
        // A report under parent 23 still casts to IReportGlobal, but its global getter throws
        // UnexpectedValue.
        assertThrows(SDKException.UnexpectedValue.class, () -> ((IReportGlobal) other).getEmbeddedLinkURL());
    }

    @Test
    void factoryServesOnlyTheDesktopPlugin() throws Exception
    {
        // The factory refuses the plug-in name "viewer" with PluginNotFound.
        assertThrows(SDKException.PluginNotFound.class, () -> new ReportFactory().makePlugin("viewer"));
    }
}
