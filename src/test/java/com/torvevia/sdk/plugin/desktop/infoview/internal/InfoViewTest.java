/*
 * Checks the InfoView settings object: logo, header colours, shown panels, paging, style sheet and
 * default viewer, action and navigation view. Settings are made on an uncommitted object and then
 * read back after a commit or checked directly. Colour strings are checked for accepted forms and
 * for the prefix removed on storage, and choice setters refuse values outside their sets. A failed
 * set leaves the earlier value in place.
 */
package com.torvevia.sdk.plugin.desktop.infoview.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.infoview.IInfoView;
import com.torvevia.sdk.plugin.desktop.infoview.IInfoView.CeAction;
import com.torvevia.sdk.plugin.desktop.infoview.IInfoView.CeLogoMode;
import com.torvevia.sdk.plugin.desktop.infoview.IInfoView.CeNavigationView;
import com.torvevia.sdk.plugin.desktop.infoview.IInfoView.CeViewer;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;

import org.junit.jupiter.api.Test;

class InfoViewTest extends StoreFixture
{
    /**
     * Creates an InfoView object in the given collection; it is saved only if that collection is
     * committed.
     */
    private IInfoView newInfoView(IInfoObjects objects) throws Exception
    {
        IInfoView view = (IInfoView) add(objects, "CrystalEnterprise.InfoView");
        view.setTitle("InfoView");
        return view;
    }

    @Test
    void configureWebDesktop() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IInfoView view = newInfoView(objects);
        view.setLogoMode(CeLogoMode.CUSTOM);
        view.setLogoURL("logo.gif");
        view.setHeaderColorUsed(true);
        view.setTopHeaderColor("#FFcc33");
        view.setHeaderTextColor("0x000080");
        view.setPreferencesShown(true);
        view.setTypeListShown(false);
        view.setAdvancedDHTMLShown(true);
        view.setScheduleFiltersShown(false);
        view.setPagesPerIndex(25);
        view.setStyleSheetFile("corporate.css");
        view.setDefaultViewer(CeViewer.ADVDHTML);
        view.setDefaultAction(CeAction.VIEWLATESTINSTANCE);
        view.setDefaultNavigationView(CeNavigationView.CATEGORY);
        // A colour containing a non-hex letter is refused, and the colour set earlier is still the
        // one committed.
        assertThrows(SDKException.InvalidArg.class, () -> view.setTopHeaderColor("#12345g"));
        store.commit(objects);

        // The object is found by kind rather than by ID, and the first result is taken.
        IInfoView back = (IInfoView) store.query("SELECT * FROM CI_APPOBJECTS WHERE SI_KIND = 'InfoView'").get(0);
        assertEquals(CeLogoMode.CUSTOM, back.getLogoMode());
        assertEquals("logo.gif", back.getLogoURL());
        assertTrue(back.isHeaderColorUsed());
        // The leading # is removed, and the letter case is kept as given.
        assertEquals("FFcc33", back.getTopHeaderColor());
        // A 0x prefix is removed in the same way, leaving the six hex digits.
        assertEquals("000080", back.getHeaderTextColor());
        assertTrue(back.isPreferencesShown());
        assertFalse(back.isTypeListShown());
        assertTrue(back.isAdvancedDHTMLShown());
        assertFalse(back.isScheduleFiltersShown());
        assertEquals(25, back.getPagesPerIndex());
        assertEquals("corporate.css", back.getStyleSheetFile());
        assertEquals(CeViewer.ADVDHTML, back.getDefaultViewer());
        assertEquals(CeAction.VIEWLATESTINSTANCE, back.getDefaultAction());
        assertEquals(CeNavigationView.CATEGORY, back.getDefaultNavigationView());
    }

    @Test
    void colourForms() throws Exception
    {
        IInfoView view = newInfoView(store.newInfoObjectCollection());
        view.setTopHeaderColor("a1B2c3");
        // The refused forms are: too few digits, too many digits after 0x, a wrong prefix, a minus
        // sign, # with five digits, and non-hex letters.
        String[] bad = { "12345", "0x1234567", "1x123456", "-123456", "#12345", "ggg000" };
        for (int i = 0; i < bad.length; i++)
        {
            final String colour = bad[i];
            // The colour is passed as the assertion message, so a failure names the form that was
            // accepted.
            assertThrows(SDKException.InvalidArg.class, () -> view.setTopHeaderColor(colour), colour);
        }
        // None of the refused values replaced the mixed-case colour that was set first.
        assertEquals("a1B2c3", view.getTopHeaderColor());
    }

    @Test
    void choicesOutsideTheirSetsAreRefused() throws Exception
    {
        IInfoView view = newInfoView(store.newInfoObjectCollection());
        // The integer setters reject values outside their choice sets with InvalidArg; the test
        // uses 3 for logo mode and default action and 2 for viewer and navigation view.
        assertThrows(SDKException.InvalidArg.class, () -> view.setLogoMode(3));
        assertThrows(SDKException.InvalidArg.class, () -> view.setDefaultViewer(2));
        assertThrows(SDKException.InvalidArg.class, () -> view.setDefaultAction(3));
        assertThrows(SDKException.InvalidArg.class, () -> view.setDefaultNavigationView(2));
        // A pages-per-index value of 0 is refused.
        assertThrows(SDKException.InvalidArg.class, () -> view.setPagesPerIndex(0));
    }
}
