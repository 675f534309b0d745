/*
 * Checks the full-client document plugin end to end. It covers descriptive fields, format and
 * printer options and how they affect scheduling, prompts and data providers, viewing and
 * server-group choices, and the universe and category ID lists. Each test fills in the shared new
 * document, then uses committedAndReadBack to commit the collection and reload the document.
 * Values are checked on the reloaded copy, and unset values are checked to see whether they throw
 * or default.
 */
package com.torvevia.sdk.plugin.desktop.fullclient.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.fullclient.IDataProvider;
import com.torvevia.sdk.plugin.desktop.fullclient.IDataProviders;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClient;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientDataProvider;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientFormatOptions;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientPrinterOptions;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientPrompt;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FullClientTest extends StoreFixture
{
    /**
     * These two fields are rebuilt before every test, so tests never share a document.
     */
    private IInfoObjects objects;
    private IFullClient doc;

    @BeforeEach
    void newDocument() throws Exception
    {
        objects = store.newInfoObjectCollection();
        // The document is added to the same collection that committedAndReadBack later commits.
        doc = (IFullClient) add(objects, "CrystalEnterprise.FullClient");
        doc.setTitle("Sales");
    }

    /**
     * Commits every object in the shared collection and returns a fresh copy of the document
     * loaded by its ID.
     */
    private IFullClient committedAndReadBack() throws Exception
    {
        store.commit(objects);
        return (IFullClient) readBack("CI_INFOOBJECTS", doc.getID());
    }

    @Test
    void describesADocument() throws Exception
    {
        Date printed = new Date(1000000L);
        doc.setDocType(3);
        doc.setAuthor("jdoe");
        doc.setRevisionNumber(4);
        // Setting the revision twice keeps only the last value, which is 5.
        doc.setRevisionNumber(5);
        doc.setLastPrintDate(printed);
        doc.setRefreshOnOpen(true);
        IFullClient back = committedAndReadBack();
        assertEquals(3, back.getDocType());
        assertEquals("jdoe", back.getAuthor());
        assertEquals(5, back.getRevisionNumber());
        assertEquals(printed, back.getLastPrintDate());
        assertTrue(back.getRefreshOnOpen());
        // The subject was never set, so reading it throws PropertyNotFound instead of returning
        // null.
        assertThrows(SDKException.PropertyNotFound.class, () -> back.getSubject());
    }

    @Test
    void setsFormatPrintingAndPrecachingForScheduling() throws Exception
    {
        // The PDF pre-cache flag reads false on a new document before anything is set.
        assertFalse(doc.isPreCachePDFEnabled());
        doc.getFullClientFormatOptions().setFormat(2);
        doc.setPreCachePDFEnabled(true);
        IFullClientPrinterOptions printer = doc.getFullClientPrinterOptions();
        printer.setPageSize(9);
        printer.setLandscapeMode(true);
        IFullClient back = committedAndReadBack();
        assertEquals(2, back.getFullClientFormatOptions().getFormat());
        // The test expects that format 2 makes the scheduling info carry the PDF schedule prog ID.
        assertEquals("CrystalEnterprise.Pdf", ((PropertyBag) back.getSchedulingInfo()).getString(PropertyIDs.SI_PROGID_SCHEDULE));
        assertTrue(back.isPreCachePDFEnabled());
        // The test expects that page size 9 is read back as page width 2100.
        assertEquals(2100, back.getFullClientPrinterOptions().getPageWidth());
        assertTrue(back.getFullClientPrinterOptions().isLandscapeMode());
    }

    @Test
    void formatAndPageSettingsCheckTheirValues() throws Exception
    {
        IFullClientFormatOptions format = doc.getFullClientFormatOptions();
        // Format 3 is refused with InvalidArg, and the failed call leaves the format at its
        // starting value of 0.
        assertThrows(SDKException.InvalidArg.class, () -> format.setFormat(3));
        assertEquals(0, format.getFormat());
        IFullClientPrinterOptions printer = doc.getFullClientPrinterOptions();
        // Page size 2 is refused with InvalidArg.
        assertThrows(SDKException.InvalidArg.class, () -> printer.setPageSize(2));
        // A page width can still be set directly as a short and is read straight back.
        printer.setPageWidth((short) 1500);
        assertEquals(1500, printer.getPageWidth());
    }

    @Test
    void recordsPromptsAndDataProviders() throws Exception
    {
        // A new document reports no prompts.
        assertFalse(doc.hasPrompts());
        IFullClientPrompt prompt = doc.getPrompts().add("Region");
        prompt.getValues().add("North");
        ((IDataProviders) prompt.getDataProviders()).add("DP1", "Orders");
        Date refreshed = new Date(2000000L);
        // Arguments run type, name, then further fields; the fifth, 120, is the row count, and the
        // last date argument is the refresh date.
        doc.getFullClientDataProviders().add("Universe", "Orders", "eFashion", "UNV1", 120, 0, 1, refreshed, 7);
        // A null refresh date is allowed and is read back as null.
        doc.getFullClientDataProviders().add("SQL", "Notes", "notes.sql", "SQL1", 0, 0, 0, null, 0);
        IFullClient back = committedAndReadBack();
        IFullClientPrompt p = (IFullClientPrompt) back.getPrompts().get(0);
        assertEquals("Region", p.getName());
        assertEquals(List.of("North"), p.getValues());
        assertEquals("Orders", ((IDataProvider) p.getDataProviders().get(0)).getName());
        assertEquals(2, back.getFullClientDataProviders().size());
        assertNull(((IFullClientDataProvider) back.getFullClientDataProviders().get(1)).getLastRefreshDate());
        IFullClientDataProvider dp = (IFullClientDataProvider) back.getFullClientDataProviders().get(0);
        assertEquals("Orders", dp.getName());
        assertEquals("Universe", dp.getType());
        assertEquals(120, dp.getNbRows());
        assertEquals(refreshed, dp.getLastRefreshDate());
        // After the commit no property is stored under SI_FULLCLIENTDATAPROVIDERS, although the
        // providers were still read back above.
        assertNull(back.properties().getProperty(PropertyIDs.SI_FULLCLIENTDATAPROVIDERS));
    }

    @Test
    void choosesHowItIsViewedAndWhereItIsProcessed() throws Exception
    {
        // The report-sharing flag reads false when unset, while the share-report flag throws
        // PropertyNotFound, so the two unset flags behave differently.
        assertFalse(doc.isViewingUseReportSharingSettings());
        assertThrows(SDKException.PropertyNotFound.class, () -> doc.isViewingShareReport());
        doc.setPromptOnDemandViewing(true);
        doc.setViewingUseReportSharingSettings(true);
        doc.setViewingShareReport(true);
        doc.setViewingShareInterval(30);
        doc.setProcessingServerGroup(77);
        doc.setProcessingServerGroupChoice(2);
        doc.setCacheServerGroup(78);
        IFullClient back = committedAndReadBack();
        assertTrue(back.isPromptOnDemandViewing());
        assertTrue(back.isViewingUseReportSharingSettings());
        assertTrue(back.isViewingShareReport());
        assertEquals(30, back.getViewingShareInterval());
        assertEquals(77, back.getProcessingServerGroup());
        assertEquals(2, back.getProcessingServerGroupChoice());
        assertEquals(78, back.getCacheServerGroup());
        // Setting the cache server group does not set its choice, which still throws
        // PropertyNotFound.
        assertThrows(SDKException.PropertyNotFound.class, () -> back.getCacheServerGroupChoice());
    }

    @Test
    void listsItsUniversesAndCategories() throws Exception
    {
        doc.getUniverses().add(Integer.valueOf(501));
        doc.getCorporateCategories().add(Integer.valueOf(601));
        doc.getPersonalCategories().add(Integer.valueOf(701));
        IFullClient back = committedAndReadBack();
        // The set is copied into a list so it can be compared against a one-element list.
        assertEquals(List.of(Integer.valueOf(501)), List.copyOf(back.getUniverses()));
        assertTrue(back.getCorporateCategories().contains(Integer.valueOf(601)));
        assertTrue(back.getPersonalCategories().contains(Integer.valueOf(701)));
    }
}
