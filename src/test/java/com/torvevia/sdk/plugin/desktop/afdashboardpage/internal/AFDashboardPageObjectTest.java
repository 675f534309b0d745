/*
 * Checks that a dashboard page stores a file's bytes and reads them back. A page is created with
 * one text file, committed, and read back from CI_INFOOBJECTS, and its MIME type, content length
 * and content are then checked against the original bytes.
 */
package com.torvevia.sdk.plugin.desktop.afdashboardpage.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvevia.sdk.plugin.desktop.afdashboardpage.IAFDashboardPage;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class AFDashboardPageObjectTest extends StoreFixture
{
    @Test
    void readsTheStoredContentOfADashboardPage() throws Exception
    {
        byte[] bytes = "dashboard page".getBytes(StandardCharsets.UTF_8);
        IInfoObjects objects = store.newInfoObjectCollection();
        IAFDashboardPage page = (IAFDashboardPage) add(objects, "CrystalEnterprise.AFDashboardPage");
        page.setTitle("Sales page");
        // The content comes from a file the fixture writes with these bytes; the flag passed with
        // the path is kept as the test gives it.
        page.getFiles().addFile(file("sales.txt", bytes).getPath(), false);
        store.commit(objects);

        IAFDashboardPage back = (IAFDashboardPage) readBack("CI_INFOOBJECTS", page.getID());
        // The test expects text/plain for a file named with a .txt extension.
        assertEquals("text/plain", back.getMimeType());
        assertEquals(bytes.length, back.getContentLength());
        assertArrayEquals(bytes, back.getContent());
    }
}
