/*
 * Exercises a Webi document against the store fixture by building it in memory, committing it, and
 * reading it back by ID, so each assertion checks what the store kept rather than the live object.
 * A fresh document in its own collection is created before every test. The tests cover prompts and
 * output format, precache output types with their locales, content locale and viewing server
 * group, and file download as governed by a granted right. The download test reads through a
 * second store logged on as a new user to compare that user's view with the administrator's.
 */
package com.torvevia.sdk.plugin.desktop.webi.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.webi.CeWebiRightID;
import com.torvevia.sdk.plugin.desktop.webi.IDataProvider;
import com.torvevia.sdk.plugin.desktop.webi.IPrecacheType;
import com.torvevia.sdk.plugin.desktop.webi.IPrecacheTypes;
import com.torvevia.sdk.plugin.desktop.webi.IWebi;
import com.torvevia.sdk.plugin.desktop.webi.IWebiFormatOptions;
import com.torvevia.sdk.plugin.desktop.webi.IWebiPrompt;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.IRemoteFile;
import com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject;
import com.dranetor.sdk.occa.infostore.internal.SecurityExceptions;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.occa.security.internal.RightIDHelper;
import com.dranetor.sdk.plugin.desktop.user.IUser;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WebiImplTest extends StoreFixture
{
    /**
     * Collection the document is added to and committed through; the download test replaces it
     * after the first commit and commits the re-read document through the new one.
     */
    private IInfoObjects objects;
    private IWebi doc;

    /**
     * Runs before every test, so each test starts from an uncommitted document titled "Sales" in a
     * collection of its own.
     */
    @BeforeEach
    void newDocument() throws Exception
    {
        objects = store.newInfoObjectCollection();
        doc = (IWebi) add(objects, "CrystalEnterprise.Webi");
        doc.setTitle("Sales");
    }

    /**
     * Re-queries the document by its ID through the given store; passing a user's logged-on store
     * gives that user's view of the same object.
     */
    private IWebi readBack(IInfoStore from) throws Exception
    {
        return (IWebi) from.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_ID = " + doc.getID()).get(0);
    }

    @Test
    void setsPromptsAndOutputFormatForScheduling() throws Exception
    {
        // Before any prompt is added, getPrompts throws PropertyNotFound rather than giving an
        // empty list.
        assertThrows(SDKException.PropertyNotFound.class, () -> doc.getPrompts());
        // Reaches the prompt list through the PromptSource implementation type; the prompt
        // obtained under "Country" is the one later read back as the first prompt.
        IWebiPrompt prompt = ((PromptSource) doc).getPromptList(true).getWebiPrompt("Country");
        prompt.getValues().add("France");
        ((DataProviderList) prompt.getDataProviders()).getDataProvider("DP0", "Orders");
        // Choosing EXCEL here also sets the scheduling program, which is checked after the
        // read-back.
        doc.getWebiFormatOptions().setFormat(IWebiFormatOptions.CeWebiFormat.EXCEL);
        doc.setPromptOnDemandViewing(true);
        doc.setUserInputLocaleName("fr_FR");
        store.commit(objects);

        IWebi back = readBack(store);
        IWebiPrompt p = (IWebiPrompt) back.getPrompts().get(0);
        assertEquals("Country", p.getName());
        assertEquals(List.of("France"), p.getValues());
        assertEquals("DP0", ((IDataProvider) p.getDataProviders().get(0)).getID());
        assertEquals(IWebiFormatOptions.CeWebiFormat.EXCEL, back.getWebiFormatOptions().getFormat());
        // The format choice is stored in the scheduling info as SI_PROGID_SCHEDULE, so EXCEL
        // surfaces there as "CrystalEnterprise.Excel".
        assertEquals("CrystalEnterprise.Excel", ((PropertyBag) ((AbstractSchedulableObject) back).getSchedulingInfo()).getString(PropertyIDs.SI_PROGID_SCHEDULE));
        assertTrue(back.isPromptOnDemandViewing());
        assertEquals("fr_FR", back.getUserInputLocaleName());
        // The int overload of setFormat rejects 3 with InvalidArg.
        assertThrows(SDKException.InvalidArg.class, () -> back.getWebiFormatOptions().setFormat(3));
    }

    @Test
    void configuresPrecacheOutputTypesAndLocales() throws Exception
    {
        doc.setPreCacheHTMLEnabled(true);
        IPrecacheTypes types = doc.getPrecacheTypes();
        // add creates an entry for output type 1, or returns the existing one, as the assertSame
        // below shows.
        IPrecacheType pdf = types.add(1);
        pdf.getLocales().add("fr_FR");
        pdf.getLocales().add("de_DE");
        assertSame(pdf, types.add(1));
        // An entry created for type 0 and moved to type 2 with setOutputType; with the type-1
        // entry, two entries are committed.
        IPrecacheType moved = types.add(0);
        moved.setOutputType(2);
        assertThrows(SDKException.InvalidArg.class, () -> types.add(3));
        store.commit(objects);

        IWebi back = readBack(store);
        assertTrue(back.isPreCacheHTMLEnabled());
        // The read-back entries equal the in-memory ones by equals rather than identity, since
        // both contain checks pass on freshly queried objects.
        HashSet stored = new HashSet(back.getPrecacheTypes());
        assertEquals(2, stored.size());
        assertTrue(stored.contains(pdf) && stored.contains(moved));
        // On the read-back list, add(1) returns the stored entry, whose locales keep the order
        // they were added in.
        IPrecacheType readPdf = back.getPrecacheTypes().add(1);
        assertEquals(List.of("fr_FR", "de_DE"), readPdf.getLocales());
    }

    @Test
    void keepsContentLocaleAndViewingServerGroup() throws Exception
    {
        // An unset content locale reads as "", not null.
        assertEquals("", doc.getContentLocale());
        doc.setContentLocale("en_GB");
        doc.setViewingServerGroup(88);
        doc.setViewingServerGroupChoice(1);
        store.commit(objects);
        IWebi back = readBack(store);
        assertEquals("en_GB", back.getContentLocale());
        assertEquals(88, back.getViewingServerGroup());
        assertEquals(1, back.getViewingServerGroupChoice());
    }

    @Test
    void downloadsFilesOnlyWithTheDownloadRight() throws Exception
    {
        byte[] bytes = "webi document".getBytes(StandardCharsets.UTF_8);
        // The fixture's file helper writes the bytes to a local file whose path is attached to the
        // document.
        doc.getFiles().addFile(file("sales.wid", bytes).getPath(), false);
        // The user is added to the same collection, so both objects are created by one commit.
        IUser user = (IUser) add(objects, "CrystalEnterprise.User");
        user.setTitle("jdoe");
        user.setNewPassword("secret1");
        user.setPasswordToChangeAtNextLogon(false);
        store.commit(objects);
        assertArrayEquals(bytes, ((IRemoteFile) readBack(store).getFiles().get(0)).getInputStream().readAllBytes());

        // A separate store logged on as the new user; it stays in use after the grant below
        // without logging on again.
        IInfoStore userStore = logOn("jdoe", "secret1");
        IRemoteFile refused = (IRemoteFile) readBack(userStore).getFiles().get(0);
        // The user can read the document and its file entry, but opening the content fails with
        // NoRight.
        assertThrows(SecurityExceptions.NoRight.class, () -> refused.getInputStream());

        // The system right ID combines the download right with the document's object type.
        Integer right = RightIDHelper.makeRightID(CeWebiRightID.DOWNLOAD_FILES, ((AbstractSchedulableObject) doc).getObjType());
        IWebi granted = readBack(store);
        granted.getSecurityInfo().getObjectPrincipals().add(user.getID()).getRights().addSystemRight(right.intValue()).setGranted(true);
        // A new collection is needed because the first one was already committed.
        objects = store.newInfoObjectCollection();
        objects.add(granted);
        store.commit(objects);
        // The same user store now reads the content, so the right takes effect without a new
        // logon.
        assertArrayEquals(bytes, ((IRemoteFile) readBack(userStore).getFiles().get(0)).getInputStream().readAllBytes());
    }
}
