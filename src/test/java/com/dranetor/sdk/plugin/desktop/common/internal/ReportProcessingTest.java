/*
 * Tests a scheduled report's processing settings by storing them and reading them back. Before
 * each test, addReport writes a report file from a property bag, attaches it to a new report
 * object and refreshes the object, so its logons, prompts, alerts and hyperlinks come from that
 * file. Each test then changes settings through a processing view: format, printer, logon,
 * parameter or kind-specific. It commits through commitAndReadBack and asserts on a freshly
 * queried copy, so every value must survive storage and not just sit in memory. The in-process
 * reader switch is set once for the class and cleared afterwards.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.PropertyBagPacker;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.ParameterFieldDiscreteValue;
import com.dranetor.sdk.occa.report.data.ParameterFieldRangeValue;
import com.dranetor.sdk.occa.report.data.RangeValueBoundType;
import com.dranetor.sdk.plugin.desktop.common.IExcelFormat;
import com.dranetor.sdk.plugin.desktop.common.IPDFFormat;
import com.dranetor.sdk.plugin.desktop.common.IReportAlert;
import com.dranetor.sdk.plugin.desktop.common.IReportFormatOptions;
import com.dranetor.sdk.plugin.desktop.common.IReportHyperlink;
import com.dranetor.sdk.plugin.desktop.common.IReportLogon;
import com.dranetor.sdk.plugin.desktop.common.IReportParameter;
import com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue;
import com.dranetor.sdk.plugin.desktop.common.IReportPrinterOptions;
import com.dranetor.sdk.plugin.desktop.common.IReportProcessingExtension;
import com.dranetor.sdk.plugin.desktop.common.IReportProcessingInfo;
import com.dranetor.sdk.plugin.desktop.common.IReportTablePrefix;
import com.dranetor.sdk.plugin.desktop.common.IRichTextFormatEditable;
import com.dranetor.sdk.plugin.desktop.common.ITextFormatCharacterSeparated;
import com.dranetor.sdk.plugin.desktop.common.ITextFormatPaginated;
import com.dranetor.sdk.plugin.desktop.common.ITextFormatPlain;
import com.dranetor.sdk.plugin.desktop.common.ITextFormatSeparated;
import com.dranetor.sdk.plugin.desktop.common.ITextFormatTabSeparated;
import com.dranetor.sdk.plugin.desktop.common.ITextFormatTabSeparatedText;
import com.dranetor.sdk.plugin.desktop.common.IWordFormat;
import com.dranetor.sdk.plugin.desktop.common.IExcelDataOnlyFormat;
import com.dranetor.sdk.plugin.desktop.common.IRichTextFormat;
import com.dranetor.sdk.plugin.desktop.report.IReport;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientProcessingInfo;
import com.torvevia.sdk.plugin.desktop.webi.IWebiProcessingInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The processing settings of a scheduled report, on a report added from a file and refreshed (the
 * in-process report reader), committed and read back.
 */
class ReportProcessingTest
{
    /**
     * Static, so JUnit makes one directory for the whole class; every test's report file goes
     * here, and createTempFile keeps their names apart.
     */
    @TempDir
    static File dir;

    /**
     * Logged-on store from StoreFixture, replaced before each test.
     */
    private IInfoStore store;
    /**
     * New report object made and refreshed from its file in addReport; tests change it and then
     * hand it to commitAndReadBack.
     */
    private IReport report;

    @BeforeAll
    static void readReportsInProcess()
    {
        // The switch is a JVM-wide system property, so it is set once before any addReport runs
        // and applies to every test in the class.
        System.setProperty("bobj.reportadd.jrc", "true");
    }

    @AfterAll
    static void clear()
    {
        // Removes the switch so that test classes run later in the same JVM do not inherit it.
        System.clearProperty("bobj.reportadd.jrc");
    }

    /**
     * Appends one element bag to a property array, addressed by the array's count id and
     * first-element id, and returns the new bag for the caller to fill. Callers pass null as the
     * first id when the count id is SI_TOTAL.
     */
    private static PropertyBag element(PropertyBag array, Integer count, Integer first)
    {
        return new PropertyArrayHelper(array, count, first).add(null, PropertyBag.BAG).getPropertyBag();
    }

    /**
     * Adds an empty bag under the given id and returns that bag, so calls can be chained to build
     * nested structure.
     */
    private static PropertyBag nested(PropertyBag bag, Integer id)
    {
        return (PropertyBag) bag.add(id, null, PropertyBag.BAG).getValue();
    }

    /**
     * Builds one prompt element. Elements land in call order, so the first call becomes parameter
     * 0 and the second parameter 1, which is how the tests index them.
     */
    private static PropertyBag prompt(PropertyBag prompts, String name, int type, int options, String group)
    {
        PropertyBag p = element(prompts, PropertyIDs.SI_NUM_PROMPTS, PropertyIDs.SI_PROMPT0);
        p.setProperty(PropertyIDs.SI_NAME, name);
        // The prompt text is derived from the name; for Region it is Pick Region.
        p.setProperty(PropertyIDs.SI_PROMPT, "Pick " + name);
        p.setProperty(PropertyIDs.SI_PROMPT_TYPE, Integer.valueOf(type));
        p.setProperty(PropertyIDs.SI_OPTIONS, Integer.valueOf(options));
        p.setProperty(PropertyIDs.SI_EDIT_MASK, "");
        p.setProperty(PropertyIDs.SI_SUBREPORT, "");
        p.setProperty(PropertyIDs.SI_PROMPT_USER_VIEWING, Boolean.FALSE);
        // The group id ties prompts together; getPromptGroupMembers("g2") later finds only the
        // prompt built with that id.
        p.setProperty(PropertyIDs.SI_GROUP_ID, group);
        // Current and default values both start with zero entries, so every value a test checks
        // was added by the test itself.
        nested(p, PropertyIDs.SI_CURRENT_VALUES).setProperty(PropertyIDs.SI_NUM_VALUES, Integer.valueOf(0));
        nested(p, PropertyIDs.SI_DEFAULT_VALUES).setProperty(PropertyIDs.SI_NUM_VALUES, Integer.valueOf(0));
        return p;
    }

    /** A report file of the stand-in report engine: the report's properties as property text. */
    static File reportFile(File dir) throws Exception
    {
        // The values set below are the ones the tests expect to read back unchanged, such as
        // server srv, database sales, the dbo. table prefix, the Big order alert and the
        // hyperlink.
        PropertyBag r = new SDKPropertyBag();
        r.setProperty(PropertyIDs.SI_NAME, "Sales");
        r.setProperty(PropertyIDs.SI_DESCRIPTION, "Quarterly sales");
        r.setProperty(PropertyIDs.SI_AUTHOR, "Ann");
        r.setProperty(PropertyIDs.SI_HASTHUMBNAIL, Boolean.TRUE);
        r.setProperty(PropertyIDs.SI_HASSAVEDDATA, Boolean.TRUE);
        r.setProperty(PropertyIDs.SI_RECORD_FORMULA, "{Orders.Amount} > 0");
        r.setProperty(PropertyIDs.SI_GROUP_FORMULA, "");
        r.setProperty(PropertyIDs.SI_DBNEEDLOGON, Boolean.TRUE);
        // The parameters test expects this flag back as hasDynamicCascadePrompt true.
        r.setProperty(PropertyIDs.SI_HAS_DCP, Boolean.TRUE);
        // Logons are counted by SI_NUM_LOGONS, with elements starting at SI_LOGON0; the logon
        // built here is getReportLogons().get(0).
        PropertyBag logon = element(nested(r, PropertyIDs.SI_LOGON_INFO), PropertyIDs.SI_NUM_LOGONS, PropertyIDs.SI_LOGON0);
        logon.setProperty(PropertyIDs.SI_SERVER, "srv");
        logon.setProperty(PropertyIDs.SI_SERVER_TYPE, "crdb_oracle");
        logon.setProperty(PropertyIDs.SI_DB, "sales");
        logon.setProperty(PropertyIDs.SI_USER, "reader");
        // Customizable is needed: a logon without it refuses the custom data-source setters with
        // PropertyReadOnly, as the bare ReportLogon test shows.
        logon.setProperty(PropertyIDs.SI_ISCUSTOMIZABLE, Boolean.TRUE);
        logon.setProperty(PropertyIDs.SI_USE_ORIGINALDS, Boolean.TRUE);
        // Table prefixes, alerts and hyperlinks are counted by SI_TOTAL and take no first-element
        // id.
        PropertyBag prefix = element(nested(logon, PropertyIDs.SI_TABLEPREFIXES), PropertyIDs.SI_TOTAL, null);
        prefix.setProperty(PropertyIDs.SI_TABLEPREFIX, "dbo.");
        prefix.setProperty(PropertyIDs.SI_MAPPED_TABLEPREFIX, "dbo.");
        prefix.setProperty(PropertyIDs.SI_USEMAPPED, Boolean.FALSE);
        PropertyBag prompts = nested(r, PropertyIDs.SI_PROMPTS);
        // Region is added first and Period second. Region's options are the flags 8 and 4
        // combined, which is 12; the numbers are stored as given.
        prompt(prompts, "Region", 4, 8 | 4, "g1");
        prompt(prompts, "Period", 7, 128, "g2");
        PropertyBag alerts = nested(r, PropertyIDs.SI_ALERT_INFO);
        PropertyBag alert = element(alerts, PropertyIDs.SI_TOTAL, null);
        alert.setProperty(PropertyIDs.SI_NAME, "Big order");
        alert.setProperty(PropertyIDs.SI_ENABLED, Boolean.TRUE);
        alert.setProperty(PropertyIDs.SI_ALERTSET_SIZE, Integer.valueOf(0));
        PropertyBag link = element(nested(r, PropertyIDs.SI_HYPERLINK_INFO), PropertyIDs.SI_TOTAL, null);
        link.setProperty(PropertyIDs.SI_HYPERLINK_STRING, "http://localhost/orders");
        link.setProperty(PropertyIDs.SI_HYPERLINK_TYPE, Integer.valueOf(1));
        link.setProperty(PropertyIDs.SI_HYPERLINK_ISFORMULA, Boolean.FALSE);
        // Made in the shared class directory under a unique name, so repeated calls from addReport
        // never overwrite each other.
        File f = File.createTempFile("sales", ".rpt", dir);
        // The whole bag is packed to text, and that text, stored as UTF-8 bytes, is the report
        // file the store later reads.
        Files.write(f.toPath(), ((String) new PropertyBagPacker().pack(r, 0, 0, true)).getBytes(StandardCharsets.UTF_8));
        return f;
    }

    @BeforeEach
    void addReport() throws Exception
    {
        // Each test starts with a new logon and a new, uncommitted report object.
        store = StoreFixture.logOn();
        IInfoObjects objects = store.newInfoObjectCollection();
        report = (IReport) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.Report"));
        // The file is attached before refreshProperties because the refresh takes the report's
        // settings from it.
        report.getFiles().addFile(reportFile(dir).getPath(), false);
        report.refreshProperties();
    }

    private IReport commitAndReadBack(IReport r) throws SDKException
    {
        // A new collection holds only this object, so the commit writes just it.
        IInfoObjects objects = store.newInfoObjectCollection();
        objects.add(r);
        store.commit(objects);
        // The query by id yields a new object built from what was stored, so assertions on it show
        // the values survived the commit. get(0) relies on the commit having stored the object.
        return (IReport) store.query("select * from ci_infoobjects where si_id = " + r.getID()).get(0);
    }

    @Test
    void processingViewMatchesTheKind() throws Exception
    {
        report.getReportFormatOptions();
        IReport read = commitAndReadBack(report);
        // A report answers with the report processing view both for its own kind name and for a
        // null name.
        assertTrue(read.getPluginProcessingInterface("CrystalReport") instanceof IReportProcessingInfo);
        assertTrue(read.getPluginProcessingInterface(null) instanceof IReportProcessingInfo);
        // Asking for another kind's view throws InvalidOperation rather than returning null.
        assertThrows(SDKException.InvalidOperation.class, () -> read.getPluginProcessingInterface("Webi"));

        // Changing the program id makes the stored object a different kind; the Webi view becomes
        // available only on the copy read back after the commit.
        read.properties().setProperty(PropertyIDs.SI_PROGID_MACHINE, "CrystalEnterprise.Webi");
        IReport webi = commitAndReadBack(read);
        IWebiProcessingInfo webiInfo = (IWebiProcessingInfo) webi.getPluginProcessingInterface("Webi");
        // The view writes through to the object: the group set on the view, 7, is what the
        // report's own getter returns.
        webiInfo.setViewingServerGroup(7);
        assertEquals(7, webi.getViewingServerGroup());

        webi.properties().setProperty(PropertyIDs.SI_PROGID_MACHINE, "CrystalEnterprise.FullClient");
        IReport fullClient = commitAndReadBack(webi);
        // The sharing settings of a full-client object go through its full-client view, which
        // works on the object itself.
        fullClient.setViewingShareInterval(120);
        // The view is fetched after the interval was set on the object and still reports 120, so
        // both read the same properties.
        IFullClientProcessingInfo fc = (IFullClientProcessingInfo) fullClient.getPluginProcessingInterface("FullClient");
        fc.setCacheServerGroup(9);
        assertEquals(120, fc.getViewingShareInterval());
        IReport back = commitAndReadBack(fullClient);
        // Both settings survive the commit: 120 set on the object and 9 set through the view.
        assertEquals(120, back.getViewingShareInterval());
        assertEquals(9, ((IFullClientProcessingInfo) back.getPluginProcessingInterface("FullClient")).getCacheServerGroup());
        // Now that it is a full-client object, it refuses the report view it gave before its kind
        // changed.
        assertThrows(SDKException.InvalidOperation.class, () -> back.getPluginProcessingInterface("CrystalReport"));
    }

    @Test
    void setsTheExportFormatAndItsOptions() throws Exception
    {
        // Later steps keep using this view of the uncommitted report after the commit below.
        IReportFormatOptions format = report.getReportFormatOptions();
        format.setFormat(IReportFormatOptions.CeReportFormat.PDF);
        // getFormatInterface returns an object of the interface that matches the chosen format,
        // here IPDFFormat.
        IPDFFormat pdf = (IPDFFormat) format.getFormatInterface();
        pdf.setCreateBookmarksFromGroupTree(true);
        pdf.setAllPageExported(false);
        pdf.setStartPageNumber(2);
        pdf.setEndPageNumber(5);
        IReport read = commitAndReadBack(report);
        IReportFormatOptions readFormat = read.getReportFormatOptions();
        assertEquals(IReportFormatOptions.CeReportFormat.PDF, readFormat.getFormat());
        // Choosing PDF also sets the scheduling program id to the PDF plugin's id.
        assertEquals("CrystalEnterprise.Pdf", ((PropertyBag) read.getSchedulingInfo()).getString(PropertyIDs.SI_PROGID_SCHEDULE));
        IPDFFormat readPdf = (IPDFFormat) readFormat.getFormatInterface();
        assertTrue(readPdf.isCreateBookmarksFromGroupTree());
        // The value written with setAllPageExported(false) reads back through isAllPagesExported.
        assertFalse(readPdf.isAllPagesExported());
        // The page range survives the commit; the end page reads back as 5.
        assertEquals(5, readPdf.getEndPageNumber());

        // Each row pairs an integer format code with the interface getFormatInterface must return
        // for it; for example, 1 gives IExcelFormat and 9 gives IExcelDataOnlyFormat.
        Object[][] kinds = {
            {Integer.valueOf(1), IExcelFormat.class}, {Integer.valueOf(2), IWordFormat.class},
            {Integer.valueOf(4), IRichTextFormat.class}, {Integer.valueOf(11), IRichTextFormatEditable.class},
            {Integer.valueOf(5), ITextFormatPlain.class}, {Integer.valueOf(6), ITextFormatPaginated.class},
            {Integer.valueOf(8), ITextFormatCharacterSeparated.class},
            {Integer.valueOf(9), IExcelDataOnlyFormat.class}, {Integer.valueOf(10), ITextFormatTabSeparatedText.class}};
        for (int i = 0; i < kinds.length; i++)
        {
            format.setFormat(((Integer) kinds[i][0]).intValue());
            // The code is part of the failure message, so a failing row can be identified.
            assertTrue(((Class) kinds[i][1]).isInstance(format.getFormatInterface()), "format " + kinds[i][0]);
        }
        // Tab-separated text is character-separated text with a tab.
        format.setFormat(IReportFormatOptions.CeReportFormat.TEXT_TAB_SEPARATED);
        assertTrue(format.getFormatInterface() instanceof ITextFormatTabSeparated);
        // The tab-separated kind is also an ITextFormatSeparated whose separator is the single tab
        // character.
        assertEquals("\t", ((ITextFormatSeparated) format.getFormatInterface()).getSeparator());
        format.setFormat(IReportFormatOptions.CeReportFormat.TEXT_CHARACTER_SEPARATED);
        // Plain character-separated text is not the tab-separated subtype.
        assertFalse(format.getFormatInterface() instanceof ITextFormatTabSeparated);
        ((IExcelFormat) setAndGet(format, 1)).setConstColWidth(36.0);
        assertEquals(36.0, ((IExcelFormat) format.getFormatInterface()).getConstColWidth());
        // Code 12 lies outside the codes in the table and is refused with InvalidArg.
        assertThrows(SDKException.InvalidArg.class, () -> format.setFormat(12));
        // A column width of 1.0 is refused with an unchecked exception, unlike the 36.0 accepted
        // above.
        assertThrows(RuntimeException.class, () -> ((IExcelFormat) format.getFormatInterface()).setConstColWidth(1.0));
    }

    /**
     * Sets the format code and returns the matching format view; any SDKException from setFormat
     * passes straight to the caller.
     */
    private static Object setAndGet(IReportFormatOptions format, int code) throws SDKException
    {
        format.setFormat(code);
        return format.getFormatInterface();
    }

    @Test
    void setsPrinting() throws Exception
    {
        IReportPrinterOptions printer = report.getReportPrinterOptions();
        // Enabled is turned on so that the read-back can check isEnabled along with the other
        // printer settings.
        printer.setEnabled(true);
        printer.setPrinterName("Floor 2");
        printer.setCopies(3);
        printer.setFromPage(1);
        printer.setToPage(4);
        printer.setPageLayout(IReportPrinterOptions.CeReportLayout.CUSTOM_SETTING);
        printer.setPageSize(IReportPrinterOptions.CePageSize.A4);
        printer.setLandscapeMode(true);
        printer.setPrintCollationType(IReportPrinterOptions.CePrintCollateType.cePrintCollateTypeCollated);
        IReportPrinterOptions read = commitAndReadBack(report).getReportPrinterOptions();
        assertTrue(read.isEnabled());
        assertEquals("Floor 2", read.getPrinterName());
        assertEquals(3, read.getCopies());
        assertEquals(4, read.getToPage());
        // Choosing the A4 size also fills in the page width and height, which read back as 2100
        // and 2970.
        assertEquals(IReportPrinterOptions.CePageSize.A4, read.getPageSize());
        assertEquals(2100, read.getPageWidth());
        assertEquals(2970, read.getPageHeight());
        assertTrue(read.isLandscapeMode());
        // Layout code 5 is refused; the test accepts any exception type here.
        assertThrows(Exception.class, () -> read.setPageLayout(5));
    }

    @Test
    void setsDatabaseLogonsAndTablePrefixes() throws Exception
    {
        // Index 0 is the only logon written into the report file.
        IReportLogon logon = (IReportLogon) report.getReportLogons().get(0);
        logon.setUserName("sa");
        logon.setPassword("secret");
        logon.setSSOEnabled(true);
        IReportTablePrefix prefix = (IReportTablePrefix) logon.getReportTablePrefixes().iterator().next();
        // The first table prefix from the file, dbo., is mapped to prod. and switched over to use
        // the mapping.
        prefix.setMappedTablePrefix("prod.");
        prefix.setUseMappedTablePrefix(true);
        IReport read = commitAndReadBack(report);

        IReportLogon readLogon = (IReportLogon) read.getReportLogons().get(0);
        // The server name comes from the report file; nothing in this test sets it.
        assertEquals("srv", readLogon.getServerName());
        // The password's presence reads back as a flag; its text is seen only through
        // getConnectionInfo.
        assertTrue(readLogon.isPasswordNotEmpty());
        assertTrue(readLogon.isSSOEnabled());
        // While the logon uses the original data source, the connection info carries the user and
        // password set above plus the file's database name under the Database Name attribute.
        ConnectionInfo original = readLogon.getConnectionInfo();
        assertEquals("sa", original.getUserName());
        assertEquals("secret", original.getPassword());
        assertEquals("sales", original.getAttributes().getStringValue("Database Name"));
        IReportTablePrefix readPrefix = (IReportTablePrefix) readLogon.getReportTablePrefixes().iterator().next();
        assertEquals("prod.", readPrefix.getMappedTablePrefix());
        assertTrue(readPrefix.isUseMappedTablePrefix());

        // These custom values are set on the read-back copy, with no further commit.
        readLogon.setCustomServerName("backup");
        readLogon.setCustomDatabaseName("sales2");
        readLogon.setCustomUserName("u2");
        readLogon.setCustomPassword("pw2");
        readLogon.setCustomServerType(1);
        // Turning off the original data source makes getConnectionInfo build from the custom
        // values, so the user, password and server name below are the custom ones.
        readLogon.setOriginalDataSource(false);
        ConnectionInfo custom = readLogon.getConnectionInfo();
        assertEquals("u2", custom.getUserName());
        assertEquals("pw2", custom.getPassword());
        assertEquals("backup", custom.getAttributes().getStringValue("Server Name"));
        assertEquals(1, readLogon.getCustomServerType());
        // getServerType is separate from the custom server type: it reads 2 while the custom type
        // is 1.
        assertEquals(2, readLogon.getServerType());
        // Custom server type 6 is refused with an SDKException.
        assertThrows(SDKException.class, () -> readLogon.setCustomServerType(6));
    }

    @Test
    void customDataSourceNeedsACustomizableLogon() throws Exception
    {
        // A bare bag holding only the customizable flag, set false, is enough to build a
        // ReportLogon directly, with no report involved.
        PropertyBag bag = new SDKPropertyBag();
        bag.setProperty(PropertyIDs.SI_ISCUSTOMIZABLE, Boolean.FALSE);
        IReportLogon logon = new ReportLogon(bag);
        // A logon that is not customizable refuses both a custom server name and the switch away
        // from the original data source with PropertyReadOnly.
        assertThrows(SDKException.PropertyReadOnly.class, () -> logon.setCustomServerName("backup"));
        assertThrows(SDKException.PropertyReadOnly.class, () -> logon.setOriginalDataSource(false));
    }

    @Test
    void setsParametersSingleAndRangeValuesAndCascadingPrompts() throws Exception
    {
        // The order follows the prompts in the report file: Region at 0 and Period at 1.
        List params = report.getReportParameters();
        IReportParameter region = (IReportParameter) params.get(0);
        // Each addSingleValue call appends a new discrete value, so Region ends up with East and
        // then West.
        region.getCurrentValues().addSingleValue().setValue("East");
        region.getCurrentValues().addSingleValue().setValue("West");
        IReportParameter period = (IReportParameter) params.get(1);
        IReportParameterRangeValue range = period.getCurrentValues().addRangeValue();
        // Range ends are given as DateTime formula text and come back as Date objects after the
        // commit.
        range.getFromValue().setValue("DateTime(2004,12,31,12,30,0)");
        range.getToValue().setValue("DateTime(2005,1,31,23,0,0)");
        // Only the lower bound is made exclusive; the upper bound is left alone and reads back
        // inclusive.
        range.setLowerBoundIncluded(false);
        // Text that is not a DateTime value is refused at once with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> range.getToValue().setValue("soon"));
        IReport read = commitAndReadBack(report);

        List readParams = read.getReportParameters();
        IReportParameter readRegion = (IReportParameter) readParams.get(0);
        // With the two values East and West, the display string is the first value followed by a
        // comma and an ellipsis.
        assertEquals("East, ...", readRegion.getValueDisplayString(java.util.Locale.US));
        ParameterField regionField = readRegion.getParameterField();
        assertEquals("Region", regionField.getName());
        // Discrete values keep their order, so index 1 is West.
        assertEquals("West", ((ParameterFieldDiscreteValue) regionField.getCurrentValues().get(1)).getValue());

        ParameterField periodField = ((IReportParameter) readParams.get(1)).getParameterField();
        ParameterFieldRangeValue value = (ParameterFieldRangeValue) periodField.getCurrentValues().get(0);
        Calendar from = Calendar.getInstance();
        // The range start is read through a Calendar in the default time zone; its hour and
        // minute, 12 and 30, match the formula text.
        from.setTime((Date) value.getBeginValue());
        assertEquals(12, from.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, from.get(Calendar.MINUTE));
        assertEquals(RangeValueBoundType.inclusive, value.getUpperBoundType());
        assertEquals(RangeValueBoundType.exclusive, value.getLowerBoundType());

        assertTrue(read.hasDynamicCascadePrompt());
        // Group g2 holds only Period, because Region was built with g1.
        List group = read.getPromptGroupMembers("g2");
        assertEquals(1, group.size());
        assertEquals("Period", ((IReportParameter) group.get(0)).getParameterName());
    }

    @Test
    void setsOtherProcessingSettings() throws Exception
    {
        report.setRecordFormula("{Orders.Amount} > 100");
        report.setGroupFormula("Sum({Orders.Amount}) > 1000");
        report.setLogonNeeded(false);
        report.setRepositoryEnabled(true);
        report.setViewingServerGroup(3);
        report.setViewingServerGroupChoice(1);
        report.setViewingShareReport(false);
        report.setViewingShareInterval(60);
        report.setViewingUseReportSharingSettings(true);
        // add returns the new extension under the name it was given.
        IReportProcessingExtension ext = report.getProcessingSecurityExtensions().add("RowFilter");
        assertEquals("RowFilter", ext.getName());
        // Adding the same name again returns null rather than a second entry, so only one
        // extension is stored.
        assertEquals(null, report.getProcessingSecurityExtensions().add("RowFilter"));
        IReport read = commitAndReadBack(report);

        assertEquals("{Orders.Amount} > 100", read.getRecordFormula());
        assertEquals("Sum({Orders.Amount}) > 1000", read.getGroupFormula());
        assertFalse(read.isLogonNeeded());
        assertTrue(read.isRepositoryEnabled());
        assertEquals(3, read.getViewingServerGroup());
        assertEquals(1, read.getViewingServerGroupChoice());
        assertFalse(read.isViewingShareReport());
        assertEquals(60, read.getViewingShareInterval());
        assertTrue(read.isViewingUseReportSharingSettings());
        // This setting is not changed in this test, yet it reads true after the commit.
        assertTrue(read.isViewingShareHitDBOnRefresh());
        assertEquals(1, read.getProcessingSecurityExtensions().size());
        // The alert and the hyperlink come from the report file and are not changed here.
        IReportAlert alert = (IReportAlert) read.getReportAlerts().get(0);
        assertEquals("Big order", alert.getName());
        assertTrue(alert.isEnabled());
        IReportHyperlink link = (IReportHyperlink) read.getReportHyperlinks().get(0);
        assertEquals("http://localhost/orders", link.getHyperlinkString());
        assertFalse(link.isFormula());
    }
}
