/*
 * Checks the session object the store keeps for a logon. With a repository in the temporary
 * directory, a wrong-password logon fails, a correct one succeeds, and the newest Connection
 * object is read to check its user, server names, timestamps, failed-logon count and
 * authentication method. A second test shows that a Connection cannot be added as a new object.
 */
package com.dranetor.sdk.plugin.desktop.connection.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.connection.IConnection;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DesktopConnectionTest
{
    @TempDir
    File dir;

    @AfterEach
    void forgetRepository()
    {
        // Clears the repository.file system property after each test so it does not carry into the
        // next.
        System.clearProperty("repository.file");
    }

    private IInfoStore logOn(String password) throws Exception
    {
        return StoreFixture.logOn("Administrator", password);
    }

    @Test
    void readsTheDetailsOfALoggedOnSession() throws Exception
    {
        StoreFixture.useRepository(dir);
        // The failed attempt comes before the good one; the failed-logon count read below is 1.
        assertThrows(SDKException.class, () -> logOn("wrong"));
        IInfoStore store = logOn("");

        // Ordering by SI_ID descending and taking the top row picks the most recently stored
        // Connection object.
        IConnection connection = (IConnection) store.query("SELECT TOP 1 * FROM CI_SYSTEMOBJECTS WHERE SI_KIND = 'Connection' ORDER BY SI_ID DESC").get(0);
        assertEquals("secEnterprise:Administrator", connection.getUserAlias());
        assertEquals("12", connection.getUserID());
        assertEquals("localhost", connection.getCMSName());
        // The APS name reads the same as the CMS name.
        assertEquals(connection.getCMSName(), connection.getApsName());
        assertNotNull(connection.getLastLogon());
        // Last access is never earlier than last logon.
        assertTrue(!connection.getLastAccess().before(connection.getLastLogon()));
        assertEquals(1, connection.getFailedLogonCount());
        assertEquals("secEnterprise", connection.getAuthenticationMethod());
    }

    @Test
    void aConnectionCannotBeMadeAsANewObject() throws Exception
    {
        IInfoStore store = logOn("");
        // Adding a Connection plugin object to a collection fails with PluginInitialization.
        assertThrows(SDKException.PluginInitialization.class, () -> store.newInfoObjectCollection().add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.Connection")));
    }
}
