/*
 * Configures the FTP destination's schedule options, commits them, and checks each value after a
 * fresh query, including the raw port entry in the nested property bag.
 */
package com.dranetor.sdk.plugin.destination.ftp.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.destination.ftp.IFTP;
import com.dranetor.sdk.plugin.destination.ftp.IFTPOptions;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import org.junit.jupiter.api.Test;

class FTPDestinationTest extends StoreFixture
{
    private IInfoObjects ftp() throws Exception
    {
        return store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_PARENTID=29 AND SI_NAME='FTP'");
    }

    @Test
    void configureFtpDelivery() throws Exception
    {
        IInfoObjects objects = ftp();
        IFTPOptions options = (IFTPOptions) ((IFTP) objects.get(0)).getScheduleOptions();
        // Defaults before editing are port 21 and user Anonymous.
        assertEquals(21, options.getPort());
        assertEquals("Anonymous", options.getUserName());
        options.setServerName("ftp.localhost");
        options.setPort(2121);
        options.setUserName("uploader");
        options.setAccount("reports");
        options.setPassword("ftp-pw");
        options.getDestinationFiles().add("/out/sales.pdf");
        store.commit(objects);

        IFTP back = (IFTP) ftp().get(0);
        IFTPOptions stored = (IFTPOptions) back.getScheduleOptions();
        assertEquals("ftp.localhost", stored.getServerName());
        assertEquals(2121, stored.getPort());
        // The options are held as a property bag under SI_DEST_SCHEDULEOPTIONS; the port is stored
        // there as an Integer under SI_PORT, so 2121 is compared as Integer.valueOf(2121).
        IProperties bag = (IProperties) back.properties().getProperty(PropertyIDs.SI_DEST_SCHEDULEOPTIONS).getValue();
        assertEquals(Integer.valueOf(2121), bag.getProperty(PropertyIDs.SI_PORT).getValue());
        assertEquals("uploader", stored.getUserName());
        assertEquals("reports", stored.getAccount());
        // The password is only checked as set and non-empty, never read back.
        assertTrue(stored.isPasswordSet());
        assertTrue(stored.isPasswordNotEmpty());
        assertEquals("/out/sales.pdf", stored.getDestinationFiles().get(0));
    }
}
