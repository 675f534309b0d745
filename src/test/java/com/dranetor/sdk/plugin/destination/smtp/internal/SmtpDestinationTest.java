/*
 * Configures the SMTP destination and checks that every option survives a commit and a fresh
 * query. It also checks that the SMTP password does not appear as plain text in the repository
 * file. The second test checks the defaults of a fresh set of options.
 */
package com.dranetor.sdk.plugin.destination.smtp.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.destination.smtp.IAttachment;
import com.dranetor.sdk.plugin.destination.smtp.ISMTP;
import com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions;

import java.io.File;

import org.junit.jupiter.api.Test;

class SmtpDestinationTest extends StoreFixture
{
    private IInfoObjects smtp() throws Exception
    {
        return store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_PARENTID=29 AND SI_NAME='SMTP'");
    }

    @Test
    void configureSmtpDelivery() throws Exception
    {
        IInfoObjects objects = smtp();
        ISMTPOptions options = (ISMTPOptions) ((ISMTP) objects.get(0)).getScheduleOptions();
        options.setDomainName("localhost");
        options.setServerName("mail.localhost");
        options.setPort(587);
        options.setSMTPAuthenticationType(ISMTPOptions.CeSMTPAuthentication.LOGIN);
        options.setSMTPUserName("mailer");
        options.setSMTPPassword("s3cret");
        options.setSenderAddress("reports@localhost");
        options.getToAddresses().add("ops@localhost");
        options.getCCAddresses().add("boss@localhost");
        options.setSubject("Sales");
        options.setMessage("Attached.");
        // An attachment is added as a MIME type and an embed name, and is read back below as an
        // attachment object.
        options.getAttachments().add("application/pdf", "sales.pdf");
        options.setAttachmentsEnabled(true);
        options.setDelimiter(";");
        store.commit(objects);

        ISMTPOptions back = (ISMTPOptions) ((ISMTP) smtp().get(0)).getScheduleOptions();
        assertEquals("localhost", back.getDomainName());
        assertEquals("mail.localhost", back.getServerName());
        assertEquals(587, back.getPort());
        assertEquals(ISMTPOptions.CeSMTPAuthentication.LOGIN, back.getSMTPAuthenticationType());
        assertEquals("mailer", back.getSMTPUserName());
        // Only set and non-empty can be checked; the password itself is not read back.
        assertTrue(back.isSMTPPasswordSet());
        assertTrue(back.isSMTPPasswordNotEmpty());
        // Reads the whole repository file in the fixture's directory and checks that the password
        // text is not in it, so the password is not stored as typed.
        assertFalse(new String(java.nio.file.Files.readAllBytes(new File(dir, "repository.txt").toPath())).contains("s3cret"));
        assertEquals("reports@localhost", back.getSenderAddress());
        assertEquals("ops@localhost", back.getToAddresses().get(0));
        assertEquals("boss@localhost", back.getCCAddresses().get(0));
        assertEquals("Sales", back.getSubject());
        assertEquals("Attached.", back.getMessage());
        IAttachment attachment = (IAttachment) back.getAttachments().get(0);
        assertEquals("application/pdf", attachment.getMimeType());
        assertEquals("sales.pdf", attachment.getEmbedName());
        assertTrue(back.isAttachmentsEnabled());
        assertEquals(";", back.getDelimiter());
    }

    @Test
    void freshOptionsHaveDefaults() throws Exception
    {
        // Fresh options have port 25, no authentication, attachments off and an empty delimiter.
        ISMTPOptions options = (ISMTPOptions) ((ISMTP) smtp().get(0)).getScheduleOptions();
        assertEquals(25, options.getPort());
        assertEquals(ISMTPOptions.CeSMTPAuthentication.NONE, options.getSMTPAuthenticationType());
        assertFalse(options.isAttachmentsEnabled());
        assertEquals("", options.getDelimiter());
        assertFalse(options.isSMTPPasswordNotEmpty());
        // An empty password still counts as empty, so the non-empty check stays false.
        options.setSMTPPassword("");
        assertFalse(options.isSMTPPasswordNotEmpty());
    }
}
