/*
 * Checks that a stored document of each listed kind keeps its file bytes. For each row, a file is
 * written to the temporary directory, attached to a new object of that kind, committed and read
 * back by id. The stored copy must report the expected MIME type and length, and it must return
 * the same bytes through getContent, writeContent and getInputStream.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dranetor.sdk.occa.infostore.IContent;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StoredDocumentTest
{
    @TempDir
    File dir;

    @Test
    void readsTheStoredFileOfEachDocumentKind() throws Exception
    {
        IInfoStore store = StoreFixture.logOn();
        // Each row holds a plugin id, the expected MIME type and a file extension; rtf and doc
        // both map to application/msword.
        String[][] kinds = {
            {"CrystalEnterprise.Report", "application/x-rpt", "rpt"},
            {"CrystalEnterprise.Pdf", "application/pdf", "pdf"},
            {"CrystalEnterprise.Rtf", "application/msword", "rtf"},
            {"CrystalEnterprise.Txt", "text/plain", "txt"},
            {"CrystalEnterprise.Word", "application/msword", "doc"},
            {"CrystalEnterprise.Powerpoint", "application/vnd.ms-powerpoint", "ppt"}};
        for (int i = 0; i < kinds.length; i++)
        {
            // The extension is part of the text, so each kind stores different bytes.
            byte[] bytes = ("content of a " + kinds[i][2] + " document").getBytes(StandardCharsets.UTF_8);
            // The row index in the file name keeps every file distinct within the directory.
            File file = new File(dir, "doc" + i + "." + kinds[i][2]);
            Files.write(file.toPath(), bytes);
            IInfoObjects objects = store.newInfoObjectCollection();
            IContent doc = (IContent) objects.add(store.getPluginMgr().getPluginInfo(kinds[i][0]));
            doc.setTitle("doc " + i);
            doc.getFiles().addFile(file.getPath(), false);
            // Each kind is committed on its own before it is read back.
            store.commit(objects);

            IContent read = (IContent) store.query("select * from ci_infoobjects where si_id = " + doc.getID()).get(0);
            // The plugin id serves as the failure message, naming the kind that failed.
            assertEquals(kinds[i][1], read.getMimeType(), kinds[i][0]);
            assertEquals(bytes.length, read.getContentLength());
            assertArrayEquals(bytes, read.getContent());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            read.writeContent(out);
            assertArrayEquals(bytes, out.toByteArray());
            InputStream in = read.getInputStream();
            assertArrayEquals(bytes, in.readAllBytes());
            // The stream is closed after the read so no handle stays open across rows.
            in.close();
        }
    }
}
