/*
 * Checks that a page's layout XML and its corporate category IDs are kept through a commit and
 * come back unchanged when the store is queried by kind.
 */
package com.torvevia.sdk.plugin.desktop.myinfoview.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.myinfoview.IMyInfoView;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;

import org.junit.jupiter.api.Test;

class MyInfoViewTest extends StoreFixture
{
    @Test
    void storeUserLayout() throws Exception
    {
        // The page is built in a fresh collection, and the single commit below saves it. The
        // assertions then run on the object the query returns, not on the page that was edited.
        IInfoObjects objects = store.newInfoObjectCollection();
        IMyInfoView page = (IMyInfoView) add(objects, "CrystalEnterprise.MyInfoView");
        page.setTitle("My page");
        page.setLayoutXml("<layout><column width=\"50%\"/></layout>");
        page.getCorporateCategories().add(new Integer(45));
        store.commit(objects);

        // Only the first result is taken, so this relies on this page being the only object of
        // that kind in the fixture's store.
        IMyInfoView back = (IMyInfoView) store.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_KIND = 'MyInfoView'").get(0);
        assertEquals("<layout><column width=\"50%\"/></layout>", back.getLayoutXml());
        assertTrue(back.getCorporateCategories().contains(new Integer(45)));
    }
}
