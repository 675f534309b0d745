/*
 * Checks that a full-client template keeps the same document settings as a full-client document:
 * author, revision, format, prompts, data providers, viewing and server groups, and universes. The
 * template is committed and read back from CI_INFOOBJECTS, and the test also checks its short kind
 * name and which unset values default and which throw.
 */
package com.torvevia.sdk.plugin.desktop.fullclienttemplate.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientDataProvider;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientPrompt;
import com.torvevia.sdk.plugin.desktop.fullclienttemplate.IFullClientTemplate;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class FullClientTemplateTest extends StoreFixture
{
    @Test
    void describesATemplateItsPromptsProvidersUniversesAndServerGroups() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IFullClientTemplate template = (IFullClientTemplate) add(objects, "CrystalEnterprise.FullClientTemplate");
        template.setTitle("Monthly template");
        template.setAuthor("jdoe");
        template.setRevisionNumber(2);
        template.getFullClientFormatOptions().setFormat(1);
        // add returns the new prompt, so its value list can be filled in directly.
        template.getPrompts().add("Year").getValues().add("2024");
        // Arguments run type, name, then further fields; the fifth, 10, is the row count, and the
        // last date argument is the refresh date.
        template.getFullClientDataProviders().add("Universe", "Orders", "eFashion", "UNV1", 10, 0, 0, new Date(5000L), 3);
        template.setViewingShareReport(true);
        template.setProcessingServerGroup(77);
        template.getUniverses().add(Integer.valueOf(501));
        store.commit(objects);

        IFullClientTemplate back = (IFullClientTemplate) readBack("CI_INFOOBJECTS", template.getID());
        // The read-back kind is the short name, without the prefix used when the object was
        // created.
        assertEquals("FullClientTemplate", back.getKind());
        assertEquals("jdoe", back.getAuthor());
        assertEquals(2, back.getRevisionNumber());
        assertEquals(1, back.getFullClientFormatOptions().getFormat());
        // The HTML pre-cache flag was never set and reads false instead of throwing.
        assertFalse(back.isPreCacheHTMLEnabled());
        assertEquals(List.of("2024"), ((IFullClientPrompt) back.getPrompts().get(0)).getValues());
        assertEquals("Orders", ((IFullClientDataProvider) back.getFullClientDataProviders().get(0)).getName());
        assertTrue(back.isViewingShareReport());
        assertEquals(77, back.getProcessingServerGroup());
        // Only the processing server group was set, so reading the cache server group throws
        // PropertyNotFound.
        assertThrows(SDKException.PropertyNotFound.class, () -> back.getCacheServerGroup());
        // The set is copied into a list so it can be compared against a one-element list.
        assertEquals(List.of(Integer.valueOf(501)), List.copyOf(back.getUniverses()));
    }
}
