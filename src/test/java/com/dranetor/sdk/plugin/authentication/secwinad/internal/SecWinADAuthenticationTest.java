/*
 * Tests the Windows AD sign-on plug-in against a Kerby KDC that is started once on loopback with
 * the realm EXAMPLE.COM. startKdc creates the user alice and the HTTP/localhost service and
 * exports the service key to a keytab. It also sets JVM-wide system properties that point Kerberos
 * and JAAS at the generated krb5.conf, the login configuration and the keytab. Each test logs on
 * to the store, edits the secWinAD settings object from settings(), commits it and then logs on
 * through the session manager with that plug-in kind. configure sets availability, Kerberos and
 * single sign-on in one commit, so each logon case starts from a single setup.
 */
package com.dranetor.sdk.plugin.authentication.secwinad.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.framework.IEnterpriseSession;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.authentication.common.AuthUtil;
import com.dranetor.sdk.plugin.authentication.secwinad.IsecWinAD;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.apache.kerby.kerberos.kerb.server.SimpleKdcServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SecWinADAuthenticationTest
{
    private static final String REALM = "EXAMPLE.COM";
    /**
     * The full service principal name; the KDC is given it without the realm suffix when the
     * keytab is made.
     */
    private static final String SERVICE = "HTTP/localhost@" + REALM;

    /**
     * Static, so JUnit makes one directory shared by the whole class; the KDC keeps its files
     * there, and the keytab and krb5.conf are written there too.
     */
    @TempDir
    static File workDir;
    private static SimpleKdcServer kdc;
    private IInfoStore store;

    /** A KDC on loopback with the user alice and the service key in a keytab for the server. */
    @BeforeAll
    static void startKdc() throws Exception
    {
        int port;
        // Binding port 0 on loopback finds a free port. The socket is closed again so the KDC can
        // bind that port, which krb5.conf has to name before the client starts.
        ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        port = probe.getLocalPort();
        probe.close();
        kdc = new SimpleKdcServer();
        kdc.setWorkDir(workDir);
        kdc.setKdcHost("localhost");
        kdc.setKdcRealm(REALM);
        kdc.setKdcTcpPort(port);
        // The KDC listens on TCP only, and udp_preference_limit = 1 in krb5.conf makes the Java
        // Kerberos client send every message over TCP, so both sides meet.
        kdc.setAllowUdp(false);
        kdc.init();
        kdc.start();
        // This is the password the Kerberos logon test uses for alice.
        kdc.createPrincipal("alice", "alicepw");
        File keytab = new File(workDir, "service.keytab");
        // Creates the service principal and writes its key into the keytab.
        kdc.createAndExportPrincipals(keytab, "HTTP/localhost");
        File krb5 = new File(workDir, "krb5.conf");
        Files.writeString(krb5.toPath(), "[libdefaults]\n default_realm = " + REALM + "\n udp_preference_limit = 1\n\n"
                + "[realms]\n " + REALM + " = {\n  kdc = localhost:" + port + "\n }\n");
        // System properties last for the whole JVM, so they also reach any later test class that
        // runs in it.
        System.setProperty("java.security.krb5.conf", krb5.getPath());
        // The JAAS login configuration is read from a classpath resource.
        System.setProperty("java.security.auth.login.config", SecWinADAuthenticationTest.class.getResource("/secwinad-jaas.conf").toString());
        System.setProperty("signin.keytab", keytab.getPath());
    }

    @AfterAll
    static void stopKdc() throws Exception
    {
        kdc.stop();
    }

    @BeforeEach
    void logOn() throws Exception
    {
        store = StoreFixture.logOn();
    }

    /** The stored Windows AD settings object in a collection to commit, made on first use. */
    private IInfoObjects settings() throws SDKException
    {
        return StoreFixture.settings(store, "secWinAD");
    }

    /** Kerberos against the KDC; with sso, trusted sign-on by user name is set up too. */
    private void configure(int availability, boolean kerberos, boolean sso) throws Exception
    {
        IInfoObjects objects = settings();
        IsecWinAD ad = (IsecWinAD) objects.get(0);
        ad.setAvailability(availability);
        ad.setDefaultDomain(REALM);
        ad.setServicePrincipalName(SERVICE);
        ad.setKerberosEnabled(kerberos);
        ad.setSSOEnabled(sso);
        // Vendor and access mode are 1 with sso and 0 without; the SSO server, agent and secret
        // are stored either way.
        ad.setSSOVendor(sso ? 1 : 0);
        ad.setSSOAccessMode(sso ? 1 : 0);
        ad.setSSOServersAndPorts("sso.example.com:8080");
        ad.setSSOAgent("agent");
        ad.setSSOSharedSecret("ssosecret");
        store.commit(objects);
    }

    private static IEnterpriseSession logon(String user, String password) throws SDKException
    {
        return CrystalEnterprise.getSessionMgr().logon(user, password, "localhost", "secWinAD");
    }

    @Test
    void settingsAreCommittedAndReadBack() throws Exception
    {
        IInfoObjects objects = settings();
        IsecWinAD ad = (IsecWinAD) objects.get(0);
        ad.setAvailability(1);
        ad.setDefaultDomain(REALM);
        // Set through setMappingGroups and read back through getMappedGroups.
        ad.setMappingGroups("EXAMPLE\\Reporting");
        ad.setAdminName("EXAMPLE\\admin");
        ad.setAdminPassword("adminpw");
        ad.setAliasAutoAdd(true);
        ad.setImportUsers(false);
        ad.setCreateNamedUsers(true);
        ad.setSSOEnabled(true);
        ad.setSSOVendor(1);
        ad.setSSOServersAndPorts("sso.example.com:8080");
        ad.setSSOSharedSecret("ssosecret");
        ad.setSSOAgent("agent");
        ad.setSSOAccessMode(2);
        ad.setKerberosEnabled(true);
        ad.setCacheSecurityContext(false);
        ad.setServicePrincipalName(SERVICE);
        // Vendor 2 and access mode -1 are refused; the vendor 1 and access mode 2 set earlier
        // survive to the read-back.
        assertThrows(SDKException.InvalidArg.class, () -> ad.setSSOVendor(2));
        assertThrows(SDKException.InvalidArg.class, () -> ad.setSSOAccessMode(-1));
        store.commit(objects);

        IsecWinAD back = (IsecWinAD) settings().get(0);
        assertEquals(1, back.getAvailability());
        assertEquals(REALM, back.getDefaultDomain());
        assertEquals("EXAMPLE\\Reporting", back.getMappedGroups());
        assertEquals("EXAMPLE\\admin", back.getAdminName());
        assertTrue(back.isAliasAutoAdd());
        assertFalse(back.isImportUsers());
        assertTrue(back.isCreateNamedUsers());
        assertTrue(back.isSSOEnabled());
        assertEquals(1, back.getSSOVendor());
        assertEquals("sso.example.com:8080", back.getSSOServersAndPorts());
        assertEquals("agent", back.getSSOAgent());
        assertEquals(2, back.getSSOAccessMode());
        assertTrue(back.isKerberosEnabled());
        assertFalse(back.isCacheSecurityContext());
        assertEquals(SERVICE, back.getServicePrincipalName());
        // The admin password is read as the raw property: it must differ from the clear text and
        // decrypt back to it.
        String stored = (String) ((IInfoObject) back).properties().getProperty(PropertyIDs.SI_APS_ADMIN_PWD).getValue();
        assertNotEquals("adminpw", stored);
        assertEquals("adminpw", AuthUtil.decryptPassword(stored));
    }

    @Test
    void aUserLogsOnByKerberosAndAWrongPasswordIsRefused() throws Exception
    {
        configure(1, true, false);
        assertEquals("alice", logon("alice", "alicepw").getSecuritySession().getUserInfo().getUserName());
        SDKException refused = assertThrows(SDKException.SecurityError.class, () -> logon("alice", "wrong"));
        // A wrong Kerberos password is refused with this code in the message.
        assertTrue(refused.getMessage().contains("50054"), refused.getMessage());
    }

    @Test
    void aTrustedSingleSignOnNeedsOnlyTheUserName() throws Exception
    {
        // Kerberos is off here, so the empty-password logon succeeds through trusted sign-on by
        // user name alone.
        configure(1, false, true);
        assertEquals("alice", logon("alice", "").getSecuritySession().getUserInfo().getUserName());
    }

    @Test
    void anUnavailableOrKerberosDisabledPlugInRefusesTheLogon() throws Exception
    {
        configure(0, true, false);
        SDKException unavailable = assertThrows(SDKException.SecurityError.class, () -> logon("alice", "alicepw"));
        // Availability 0 gives the same code that the LDAP plug-in gives when it is unavailable.
        assertTrue(unavailable.getMessage().contains("42008"), unavailable.getMessage());
        configure(1, false, false);
        // With the plug-in available but both Kerberos and SSO off, the logon fails with a
        // different exception type rather than a security error.
        assertThrows(SDKException.UnexpectedValue.class, () -> logon("alice", "alicepw"));
        // The factory makes no plug-in named admin, and the message names the kind, a dot and the
        // requested name.
        SDKException notFound = assertThrows(SDKException.PluginNotFound.class, () -> new SecWinADFactory().makePlugin("admin"));
        assertTrue(notFound.getMessage().contains("secWinAD.admin"), notFound.getMessage());
    }
}
