/*
 * Checks that an analytic object stores and returns a file's content in the same way as other
 * content objects. It also checks that the analytic plugin factory refuses a plugin name it does
 * not know.
 */
package com.torvevia.sdk.plugin.desktop.analytic.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.torvevia.sdk.plugin.desktop.analytic.IAnalytic;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class AnalyticObjectTest extends StoreFixture
{
    @Test
    void readsTheStoredContentOfAnAnalytic() throws Exception
    {
        byte[] bytes = "analytic definition".getBytes(StandardCharsets.UTF_8);
        IInfoObjects objects = store.newInfoObjectCollection();
        IAnalytic analytic = (IAnalytic) add(objects, "CrystalEnterprise.Analytic");
        analytic.setTitle("Sales gauge");
        // The file is attached before the commit, so its bytes are saved with the object.
        analytic.getFiles().addFile(file("sales.txt", bytes).getPath(), false);
        store.commit(objects);

        IAnalytic back = (IAnalytic) readBack("CI_INFOOBJECTS", analytic.getID());
        assertEquals("text/plain", back.getMimeType());
        // The length must match the byte count of the UTF-8 text, not its character count.
        assertEquals(bytes.length, back.getContentLength());
        assertArrayEquals(bytes, back.getContent());
        // Asking the factory for the web plugin throws PluginNotFound rather than returning null.
        assertThrows(SDKException.PluginNotFound.class, () -> new AnalyticFactory().makePlugin("web"));
    }
}
