/*
 * Checks a publication: what it stores, which values and saves it refuses, how subscribing works
 * through nested groups, which recipients have no profile, and how refreshing processing info
 * keeps the output format. The stored parts are documents, recipients, excluded recipients,
 * profiles, profile targets, output format and profile resolution. Some tests commit the
 * publication and read it back by ID. The subscription and recipient tests first commit the users
 * and groups, then work on an unsaved publication that looks up that stored membership.
 */
package com.torvevia.sdk.plugin.desktop.publication.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.publication.IPublication;
import com.torvevia.sdk.plugin.desktop.publication.IPublicationBase.CeFormatType;
import com.torvevia.sdk.plugin.desktop.publication.IPublicationBase.CeProfileResolutionType;
import com.torvevia.sdk.plugin.desktop.publication.IPublicationProfileTarget;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.user.IUser;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroup;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class PublicationTest extends StoreFixture
{
    /**
     * Adds an object of the given kind to the collection and titles it. Every test builds its
     * users, groups, profiles and publications through this helper.
     */
    private IInfoObject make(IInfoObjects objects, String progID, String name) throws Exception
    {
        IInfoObject object = add(objects, progID);
        object.setTitle(name);
        return object;
    }

    private IPublication newPublication(IInfoObjects objects) throws Exception
    {
        return (IPublication) make(objects, "CrystalEnterprise.Publication", "Monthly sales");
    }

    /**
     * Wraps an object's numeric ID as an Integer, because the principal, subgroup and user lists
     * hold Integer entries and are compared with Integer sets.
     */
    private Integer id(IInfoObject object)
    {
        return new Integer(object.getID());
    }

    @Test
    void definePublication() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IPublication publication = newPublication(objects);
        publication.getDocuments().add(new Integer(501));
        publication.getPrincipals().add(new Integer(12));
        publication.getExcludedPrincipals().add(new Integer(13));
        publication.getProfiles().add(new Integer(700));
        IPublicationProfileTarget target = publication.getProfileTargets().add();
        target.setProfileID(701);
        target.setTargetID(502);
        target.setVariable("Region");
        publication.setOutputFormat(CeFormatType.EXCEL);
        // Profile resolution starts as tree walk before it is changed to walk merge.
        assertEquals(CeProfileResolutionType.ceTreeWalk, publication.getProfileResolutionType());
        publication.setProfileResolutionType(CeProfileResolutionType.ceWalkMerge);
        store.commit(objects);

        IPublication back = (IPublication) readBack("CI_INFOOBJECTS", publication.getID());
        assertEquals(new HashSet(Arrays.asList(new Integer[] {new Integer(501)})), new HashSet(back.getDocuments()));
        assertTrue(back.getPrincipals().contains(new Integer(12)));
        assertTrue(back.getExcludedPrincipals().contains(new Integer(13)));
        assertTrue(back.getProfiles().contains(new Integer(700)));
        IPublicationProfileTarget stored = (IPublicationProfileTarget) back.getProfileTargets().get(0);
        assertEquals(701, stored.getProfileID());
        assertEquals(502, stored.getTargetID());
        assertEquals("Region", stored.getVariable());
        assertEquals(CeFormatType.EXCEL, back.getOutputFormat());
        assertEquals(CeProfileResolutionType.ceWalkMerge, back.getProfileResolutionType());
        // Choosing Excel output also leaves the saved publication's machine progID property set to
        // the full-client value checked here.
        assertEquals("CrystalEnterprise.FullClient", back.properties().getProperty(PropertyIDs.SI_PROGID_MACHINE).getValue());
    }

    @Test
    void outOfRangeSettingsAreRefused() throws Exception
    {
        IPublication publication = newPublication(store.newInfoObjectCollection());
        // Output format accepts only known codes: 4 and -1 are refused, and so is resolution type
        // 2. After these refusals the format still reads FULLCLIENT.
        assertThrows(SDKException.InvalidArg.class, () -> publication.setOutputFormat(4));
        assertThrows(SDKException.InvalidArg.class, () -> publication.setOutputFormat(-1));
        assertThrows(SDKException.InvalidArg.class, () -> publication.setProfileResolutionType(2));
        assertEquals(CeFormatType.FULLCLIENT, publication.getOutputFormat());
        // Under the default format, processing info has no format-info bag yet.
        PropertyBag format = ((PropertyBag) publication.getProcessingInfo().properties()).getPropertyBag(PropertyIDs.SI_FORMAT_INFO);
        assertTrue(format == null);
        // Setting PDF creates the format-info bag. Writing html into that bag's format property
        // changes what getOutputFormat reports, so the getter follows the bag.
        publication.setOutputFormat(CeFormatType.PDF);
        ((PropertyBag) publication.getProcessingInfo().properties()).getPropertyBag(PropertyIDs.SI_FORMAT_INFO).setProperty(PropertyIDs.SI_FORMAT, "html");
        assertEquals(CeFormatType.HTML, publication.getOutputFormat());
    }

    @Test
    void saveRefusesSecondDocumentAndAttachedFiles() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IPublication publication = newPublication(objects);
        // A publication may hold one document only. With two, commit throws
        // MultiplePublicationDocumentsNotSupported, and the second document is removed before the
        // next attempt.
        publication.getDocuments().add(new Integer(501));
        publication.getDocuments().add(new Integer(502));
        assertThrows(SDKException.MultiplePublicationDocumentsNotSupported.class, () -> store.commit(objects));

        publication.getDocuments().remove(new Integer(502));
        // A files bag that announces one file makes commit throw InvalidFileError. With the count
        // at 0 the commit goes through, and the publication can be found by its ID.
        PropertyBag files = (PropertyBag) publication.properties().add(PropertyIDs.SI_FILES, null, PropertyBag.BAG).getValue();
        files.setProperty(PropertyIDs.SI_NUM_FILES, new Integer(1));
        assertThrows(SDKException.InvalidFileError.class, () -> store.commit(objects));

        files.setProperty(PropertyIDs.SI_NUM_FILES, new Integer(0));
        store.commit(objects);
        assertEquals(1, store.query("SELECT SI_ID FROM CI_INFOOBJECTS WHERE SI_ID = " + publication.getID()).size());
    }

    @Test
    void manageSubscriptions() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IUserGroup sales = (IUserGroup) make(objects, "CrystalEnterprise.UserGroup", "Sales");
        IUserGroup emea = (IUserGroup) make(objects, "CrystalEnterprise.UserGroup", "Sales EMEA");
        IUser seller = (IUser) make(objects, "CrystalEnterprise.User", "seller");
        IUser outsider = (IUser) make(objects, "CrystalEnterprise.User", "outsider");
        // Sales contains the EMEA subgroup, which contains seller, so subscribing Sales reaches
        // seller two levels down. Outsider belongs to neither group.
        sales.getSubGroups().add(id(emea));
        emea.getUsers().add(id(seller));
        store.commit(objects);

        IPublication publication = newPublication(store.newInfoObjectCollection());
        assertFalse(publication.isSubscribed(seller.getID()));
        // subscribe returns true only when it changes something, so the second call for Sales
        // returns false.
        assertTrue(publication.subscribe(sales.getID()));
        assertFalse(publication.subscribe(sales.getID()));
        assertTrue(publication.isSubscribed(sales.getID()));
        assertTrue(publication.isSubscribed(seller.getID()));
        assertFalse(publication.isSubscribed(outsider.getID()));

        // Unsubscribing a member of a subscribed group returns true but leaves Sales in the
        // principals list. The member is held out separately from the group subscription.
        assertTrue(publication.unsubscribe(seller.getID()));
        assertFalse(publication.isSubscribed(seller.getID()));
        assertTrue(publication.getPrincipals().contains(id(sales)));
        // Subscribing seller again takes it off the excluded list. Seller then stays subscribed
        // after Sales is dropped, so the call does more than lift the exclusion.
        publication.subscribe(seller.getID());
        assertFalse(publication.getExcludedPrincipals().contains(id(seller)));
        publication.unsubscribe(sales.getID());
        assertFalse(publication.isSubscribed(sales.getID()));
        assertTrue(publication.isSubscribed(seller.getID()));
    }

    @Test
    void listRecipientsWithoutProfile() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IInfoObject region = make(objects, "CrystalEnterprise.Profile", "Region");
        IInfoObject unit = make(objects, "CrystalEnterprise.Profile", "Unit");
        IUserGroup sales = (IUserGroup) make(objects, "CrystalEnterprise.UserGroup", "Sales");
        IUserGroup emea = (IUserGroup) make(objects, "CrystalEnterprise.UserGroup", "Sales EMEA");
        IUserGroup profiled = (IUserGroup) make(objects, "CrystalEnterprise.UserGroup", "Profiled");
        IUser plain = (IUser) make(objects, "CrystalEnterprise.User", "plain");
        IUser direct = (IUser) make(objects, "CrystalEnterprise.User", "direct");
        IUser viaGroup = (IUser) make(objects, "CrystalEnterprise.User", "viaGroup");
        IUser excluded = (IUser) make(objects, "CrystalEnterprise.User", "excluded");
        IUser alone = (IUser) make(objects, "CrystalEnterprise.User", "alone");
        sales.getSubGroups().add(id(emea));
        // EMEA holds plain, direct and excluded, and the Profiled group holds viaGroup. Direct
        // gets a region value of its own, while viaGroup gets a unit value only through its group.
        emea.getUsers().addAll(Arrays.asList(new Integer[] {id(plain), id(direct), id(excluded)}));
        profiled.getUsers().add(id(viaGroup));
        direct.getProfileValues().add(region.getID());
        profiled.getProfileValues().add(unit.getID());
        store.commit(objects);

        IPublication publication = newPublication(store.newInfoObjectCollection());
        publication.subscribe(sales.getID());
        publication.subscribe(viaGroup.getID());
        publication.subscribe(alone.getID());
        publication.unsubscribe(excluded.getID());
        // With no profiles on the publication, every subscribed user who is not excluded counts:
        // plain, direct and viaGroup, plus alone, subscribed directly. Excluded is left out, and
        // groups never appear in the result.
        assertEquals(new HashSet(Arrays.asList(new Integer[] {id(plain), id(direct), id(viaGroup), id(alone)})), publication.getNoProfileUsers());

        // Once the publication uses region as a profile and unit through a profile target, direct
        // (its own region value) and viaGroup (the unit value from its group) drop out. That
        // leaves plain and alone.
        publication.getProfiles().add(id(region));
        publication.getProfileTargets().add().setProfileID(unit.getID());
        assertEquals(new HashSet(Arrays.asList(new Integer[] {id(plain), id(alone)})), publication.getNoProfileUsers());
        // Adding alone straight to the excluded list removes it from the result as well, leaving
        // only plain.
        publication.getExcludedPrincipals().add(id(alone));
        assertEquals(new HashSet(Arrays.asList(new Integer[] {id(plain)})), publication.getNoProfileUsers());
    }

    @Test
    void refreshProcessingInfoKeepsFormat() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IPublication publication = newPublication(objects);
        publication.setOutputFormat(CeFormatType.PDF);
        // The source is a second publication in the same collection, used only for its processing
        // info.
        IInfoObject source = newPublication(objects);
        PropertyBag sourceInfo = (PropertyBag) source.getProcessingInfo().properties();
        sourceInfo.setProperty(PropertyIDs.SI_DESCRIPTION, "refreshed");

        // Refresh throws PropertyNotFound while the source's processing info has no files bag, and
        // the publication's format stays PDF.
        assertThrows(SDKException.PropertyNotFound.class, () -> publication.refreshProcessingInfo(source.getProcessingInfo()));
        assertEquals(CeFormatType.PDF, publication.getOutputFormat());

        // Once the source has a files bag with 0 files, refresh copies the description and the
        // file count. The file count lands on the publication's own properties, and its PDF format
        // is kept.
        PropertyBag files = (PropertyBag) sourceInfo.add(PropertyIDs.SI_FILES, null, PropertyBag.BAG).getValue();
        files.setProperty(PropertyIDs.SI_NUM_FILES, new Integer(0));
        publication.refreshProcessingInfo(source.getProcessingInfo());
        PropertyBag info = (PropertyBag) publication.getProcessingInfo().properties();
        assertEquals("refreshed", info.getString(PropertyIDs.SI_DESCRIPTION));
        assertEquals(CeFormatType.PDF, publication.getOutputFormat());
        assertEquals(0, ((PropertyBag) publication.properties()).getPropertyBag(PropertyIDs.SI_FILES).getInt(PropertyIDs.SI_NUM_FILES));
    }
}
