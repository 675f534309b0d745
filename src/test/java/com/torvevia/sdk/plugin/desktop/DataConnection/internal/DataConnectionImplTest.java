/*
 * Checks how a data connection builds its connect string from the network layer, user, password,
 * database and optional server. The test also checks that the stored attribute text holds no plain
 * password and that the cipher helper round-trips its values. A connection must be given a network
 * layer before connection info can be set, and the tests follow that order.
 */
package com.torvevia.sdk.plugin.desktop.DataConnection.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.DataConnection.IDataConnection;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import org.junit.jupiter.api.Test;

class DataConnectionImplTest extends StoreFixture
{
    /**
     * Creates an uncommitted connection with only its network layer set, which is the minimum the
     * connect-string tests need.
     */
    private IDataConnection newConnection(String networkLayer) throws Exception
    {
        IDataConnection connection = (IDataConnection) add(store.newInfoObjectCollection(), "CrystalEnterprise.MetaData.DataConnection");
        connection.setUVNetworkLayer(networkLayer);
        return connection;
    }

    // ---------------------------------------------------------------- job

    @Test
    void storesTheConnectStringEncryptedAndReadsItBackPlain() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IDataConnection connection = (IDataConnection) add(objects, "CrystalEnterprise.MetaData.DataConnection");
        connection.setTitle("Sales");
        connection.setUVNetworkLayer("ODBC");
        connection.setUVRdmsName("Generic ODBC datasource");
        // The password holds a semicolon and an equals sign, the same characters the connect
        // string uses as separators.
        connection.setUVConnectionInfo("sa", "p;w=d", "sales");
        store.commit(objects);

        IDataConnection back = (IDataConnection) readBack("CI_APPOBJECTS", connection.getID());
        assertEquals("ODBC", back.getUVNetworkLayer());
        assertEquals("Generic ODBC datasource", back.getUVRdmsName());
        // Each semicolon and equals sign inside a value is escaped with a backslash, so the
        // password p;w=d appears as p\;w\=d. This network layer also repeats the user, password
        // and database under its own keys.
        assertEquals("VERSION=7;USER=sa;PASSWORD=p\\;w\\=d;DBTYPE=Relational;DATABASE=sales;"
                     + "ODBC_USER=sa;ODBC_PASSWORD=p\\;w\\=d;BO_DSN=sales;BO_DRV_CONNECT_MODE=0;", back.getUVConnectionString());
        IProperties metadata = (IProperties) back.properties().getProperty(PropertyIDs.SI_METADATA_PROPERTIES).getValue();
        // The connect data is read from the metadata bag rather than through the getter, to see
        // the form in which it is kept.
        String stored = (String) metadata.getProperty(PropertyIDs.SI_METADATA_BVCONN_ATTRIBUTES).getValue();
        assertTrue(stored.contains("Connect"));
        // The stored text mentions Connect but does not contain the escaped password, so the
        // getter above must be turning stored data back into plain text.
        assertFalse(stored.contains("p\\;w"));
    }

    // ---------------------------------------------------------------- rules

    @Test
    void theNetworkLayerDecidesTheConnectPairs() throws Exception
    {
        IDataConnection sybase = newConnection("Sybase CTL");
        sybase.setUVConnectionInfo("u", "p", "db", "srv");
        // With four arguments this layer writes a SERVER pair, placed before DATABASE rather than
        // in argument order.
        assertEquals("VERSION=7;USER=u;PASSWORD=p;DBTYPE=Relational;SERVER=srv;DATABASE=db;", sybase.getUVConnectionString());
        IDataConnection oracle = newConnection("oracle oci");
        oracle.setUVConnectionInfo("u", "p", "db");
        // With three arguments and a different layer, only the common pairs are written and no
        // SERVER pair appears; the lower-case layer name is accepted.
        assertEquals("VERSION=7;USER=u;PASSWORD=p;DBTYPE=Relational;DATABASE=db;", oracle.getUVConnectionString());
    }

    @Test
    void anEmptyOrMissingValueIsWrittenAsBlanks() throws Exception
    {
        IDataConnection connection = newConnection("OLE DB");
        connection.setUVConnectionInfo(" ", null, "db Ä", "");
        // A lone space, null and the empty string are each written as three spaces, while a value
        // with a non-ASCII letter passes through unchanged.
        assertEquals("VERSION=7;USER=   ;PASSWORD=   ;DBTYPE=Relational;SERVER=   ;DATABASE=db Ä;", connection.getUVConnectionString());
    }

    @Test
    void theConnectStringNeedsTheNetworkLayerFirst() throws Exception
    {
        IDataConnection connection = (IDataConnection) add(store.newInfoObjectCollection(), "CrystalEnterprise.MetaData.DataConnection");
        // Without a network layer the connect info cannot be built and PropertyNotFound is thrown;
        // an unset RDMS name is reported the same way instead of as null.
        assertThrows(SDKException.PropertyNotFound.class, () -> connection.setUVConnectionInfo("u", "p", "db"));
        assertThrows(SDKException.PropertyNotFound.class, () -> connection.getUVRdmsName());
    }

    @Test
    void aCipherTextEndingInAZeroByteDecryptsWhole() throws Exception
    {
        String value = null;
        // Tries pw0, pw1 and so on until one encrypts to text ending in x0, so the round trip
        // below covers that ending.
        for (int i = 0; value == null; i++)
            if (CipherUtil.encryptString("pw" + i).endsWith("x0"))
                value = "pw" + i;
        // Decrypting must give back the whole value, trailing characters included.
        assertEquals(value, CipherUtil.decryptString(CipherUtil.encryptString(value)));
    }
}
