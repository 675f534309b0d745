/*
 * Checks the branding settings of an ePortfolio object. Each test adds a new object in setUp. One
 * test sets every field, commits and reads the fields back by id, checking that colours lose their
 * 0x or # prefix but keep their letter case. The others check that bad colours, an unknown logo
 * mode and a zero pages-per-index value are refused with InvalidArg.
 */
package com.dranetor.sdk.plugin.desktop.eportfolio.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.eportfolio.IEportfolio;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EportfolioTest
{
    private IInfoStore store;
    private IInfoObjects objects;
    private IEportfolio brand;

    @BeforeEach
    void makeBrand() throws Exception
    {
        store = StoreFixture.logOn();
        objects = store.newInfoObjectCollection();
        // The object is only added to the collection here; only setsTheBranding commits it.
        brand = (IEportfolio) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.ePortfolio"));
    }

    @Test
    void setsTheBranding() throws Exception
    {
        brand.setTitle("Corporate");
        brand.setLogoMode(IEportfolio.CeLogoMode.CUSTOM);
        brand.setLogoURL("http://localhost/logo.png");
        brand.setHeaderColorUsed(true);
        // A 0x prefix is accepted and dropped when stored, so this colour reads back as AbC123
        // with its mixed case intact.
        brand.setTopHeaderColor("0xAbC123");
        // A # prefix is treated the same way: FF00aa is read back.
        brand.setHeaderTextColor("#FF00aa");
        brand.setPreferencesShown(true);
        brand.setTypeListShown(false);
        brand.setAdvancedDHTMLShown(true);
        brand.setPoweredByLogoShown(false);
        brand.setScheduleFiltersShown(true);
        brand.setPagesPerIndex(25);
        brand.setWCAContextPath("/portal");
        store.commit(objects);

        IEportfolio read = (IEportfolio) store.query("select * from ci_infoobjects where si_id = " + brand.getID()).get(0);
        assertEquals(IEportfolio.CeLogoMode.CUSTOM, read.getLogoMode());
        assertEquals("http://localhost/logo.png", read.getLogoURL());
        assertTrue(read.isHeaderColorUsed());
        assertEquals("AbC123", read.getTopHeaderColor());
        assertEquals("FF00aa", read.getHeaderTextColor());
        assertTrue(read.isPreferencesShown());
        assertFalse(read.isTypeListShown());
        assertTrue(read.isAdvancedDHTMLShown());
        assertFalse(read.isPoweredByLogoShown());
        assertTrue(read.isScheduleFiltersShown());
        assertEquals(25, read.getPagesPerIndex());
        assertEquals("/portal", read.getWCAContextPath());
    }

    @Test
    void refusesABadColourAndKeepsTheOldOne() throws Exception
    {
        // A valid six-digit colour without a prefix is set first, so the refusals below can be
        // checked against it.
        brand.setTopHeaderColor("123456");
        // Each bad colour fails for its own reason: five digits, nine digits, eight digits, a
        // prefix of x, or a non-hex digit G.
        String[] bad = {"12345", "123456789", "12345678", "x123456", "#12345G"};
        // The loop variable is final so the lambda can capture it, and the colour doubles as the
        // failure message.
        for (final String colour : bad)
            assertThrows(SDKException.InvalidArg.class, () -> brand.setTopHeaderColor(colour), colour);
        // The refused values leave the earlier colour in place.
        assertEquals("123456", brand.getTopHeaderColor());
    }

    @Test
    void refusesAnUnknownLogoModeAndNoPages() throws Exception
    {
        // Logo mode 3 is refused, and so is a pages-per-index value of 0.
        assertThrows(SDKException.InvalidArg.class, () -> brand.setLogoMode(3));
        assertThrows(SDKException.InvalidArg.class, () -> brand.setPagesPerIndex(0));
    }
}
