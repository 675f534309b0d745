/*
 * Runs the LDAP sign-on plug-in against an in-memory UnboundID directory server that is started
 * once on a loopback port, and checks both its stored settings and real logons. Each test logs on
 * to the store afresh, fetches the secLDAP settings object through settings(), edits it and
 * commits it. configureDirectory points those settings at the running directory before any logon.
 * logon() then goes through the session manager with the plug-in kind secLDAP, so the commit has
 * to come first for a logon to see the new settings. Refusals are checked by exception type and by
 * a code that the message must carry.
 */
package com.dranetor.sdk.plugin.authentication.ldap.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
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
import com.dranetor.sdk.plugin.authentication.ldap.IsecLDAP;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LdapAuthenticationTest
{
    /**
     * Static because one directory serves every test; it is started before all of them and shut
     * down after them.
     */
    private static InMemoryDirectoryServer directory;
    private IInfoStore store;

    @BeforeAll
    static void startDirectory() throws Exception
    {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        // The admin bind DN and password here must match the ones configureDirectory stores, or
        // the plug-in cannot search the directory.
        config.addAdditionalBindCredentials("cn=admin", "adminpw");
        // Port 0 lets the system pick a free port; configureDirectory reads it back with
        // getListenPort, so no fixed port is assumed.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
        directory = new InMemoryDirectoryServer(config);
        directory.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
        directory.add("dn: ou=people,dc=example,dc=com", "objectClass: organizationalUnit", "ou: people");
        // alice can be found by her uid, which mapAttributes sets as the user search attribute.
        directory.add("dn: uid=alice,ou=people,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: alice",
                "cn: Alice", "sn: Smith", "userPassword: alicepw");
        // The backslash in the LDIF escapes the comma inside the cn value, so this user's DN can
        // only be written with an escape; a later test logs on with this full DN.
        directory.add("dn: cn=Smith\\, John,ou=people,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: jsmith",
                "cn: Smith, John", "sn: Smith", "userPassword: johnpw");
        directory.startListening();
    }

    @AfterAll
    static void stopDirectory()
    {
        // Passing true also closes any client connections still open.
        directory.shutDown(true);
    }

    @BeforeEach
    void logOn() throws Exception
    {
        store = StoreFixture.logOn();
    }

    /** The stored LDAP settings object in a collection to commit, made on first use. */
    private IInfoObjects settings() throws SDKException
    {
        return StoreFixture.settings(store, "secLDAP");
    }

    /**
     * Maps the plug-in onto the inetOrgPerson, groupOfNames and groupOfURLs schema that the
     * directory entries use. Both setups share it, so read-back checks and logons see the same
     * mapping.
     */
    private static void mapAttributes(IsecLDAP ldap)
    {
        ldap.setUserObjectClass("inetOrgPerson");
        ldap.setStaticGroupObjectClass("groupOfNames");
        ldap.setDynamicGroupObjectClass("groupOfURLs");
        ldap.setGroupMemberAttribute("member");
        ldap.setGroupMemberUrlAttribute("memberURL");
        ldap.setDefaultUserSearchAttribute("uid");
        ldap.setDefaultGroupSearchAttribute("cn");
        ldap.setUserDescriptionAttribute("cn");
        ldap.setGroupDescriptionAttribute("description");
        ldap.setObjectClassAttribute("objectClass");
    }

    /** Settings for the directory on loopback, committed. */
    private void configureDirectory(boolean sso) throws Exception
    {
        IInfoObjects objects = settings();
        IsecLDAP ldap = (IsecLDAP) objects.get(0);
        // Availability 1 lets logons through; the last test sets 0 to see them refused.
        ldap.setAvailability(1);
        ldap.setHostAndPort("localhost:" + directory.getListenPort());
        ldap.setBaseDN("dc=example,dc=com");
        ldap.setServerAdminDN("cn=admin");
        ldap.setServerAdminPassword("adminpw");
        // No referral DN, no referral hops, auth type 0 and no key password, to go with the plain
        // LDAP listener that has no TLS.
        ldap.setReferralDN("");
        ldap.setReferralAdminPassword("");
        ldap.setMaxReferralHops(0);
        ldap.setAuthType(0);
        ldap.setKeyDBPassword(null);
        mapAttributes(ldap);
        // sso decides whether an empty password is taken as a trusted sign-on, which the
        // empty-password test relies on.
        ldap.setSSOEnabled(sso);
        store.commit(objects);
    }

    private static IEnterpriseSession logon(String user, String password) throws SDKException
    {
        return CrystalEnterprise.getSessionMgr().logon(user, password, "localhost", "secLDAP");
    }

    @Test
    void settingsAreCommittedAndReadBackWithTheirPasswordsEncrypted() throws Exception
    {
        // The key store password is stored with this machine's host name in front, so the test
        // needs the name both to build the value and to check it.
        String host = InetAddress.getLocalHost().getHostName();
        IInfoObjects objects = settings();
        IsecLDAP ldap = (IsecLDAP) objects.get(0);
        ldap.setAvailability(1);
        // Two host:port pairs separated by a space must come back as the same single string.
        ldap.setHostAndPort("ldap1.example.com:389 ldap2.example.com:636");
        ldap.setBaseDN("dc=example,dc=com");
        ldap.setServerAdminDN("cn=admin,dc=example,dc=com");
        ldap.setServerAdminPassword("adminpw");
        ldap.setReferralDN("cn=referral,dc=example,dc=com");
        ldap.setReferralAdminPassword("referralpw");
        ldap.setMaxReferralHops(3);
        ldap.setMappedGroups("cn=reporting,dc=example,dc=com");
        ldap.setAuthType(1);
        ldap.setCertificateDBPath("/etc/ldap/certs");
        ldap.setKeyDBPath("/etc/ldap/keys");
        // Given as the host name, "=", "&" and the password; the read-back below checks that the
        // stored value keeps the host prefix but no longer shows the password.
        ldap.setKeyDBPassword(host + "=&keypw");
        ldap.setClientCertificateNickName("reporting-client");
        ldap.setServerAuthStrength(2);
        mapAttributes(ldap);
        ldap.setUserNameAttribute("uid");
        ldap.setImportUsers(true);
        ldap.setCreateNamedUsers(false);
        ldap.setAliasAutoAdd(true);
        ldap.setMaxEntriesPerOrQuery(50);
        ldap.setSSOEnabled(true);
        ldap.setSSOVendor(1);
        ldap.setSSOServersAndPorts("sso.example.com:8080");
        ldap.setSSOAgent("agent");
        ldap.setSSOSharedSecret("ssosecret");
        ldap.setSSOAccessMode(2);
        // Vendor 2 and access mode 3 are out of range and throw before the commit. The read-back
        // still finds vendor 1 and access mode 2, which shows that a refused setter leaves the
        // earlier value in place.
        assertThrows(SDKException.InvalidArg.class, () -> ldap.setSSOVendor(2));
        assertThrows(SDKException.InvalidArg.class, () -> ldap.setSSOAccessMode(3));
        store.commit(objects);

        // A fresh fetch after the commit, so the asserts read stored values rather than the object
        // just edited.
        IsecLDAP back = (IsecLDAP) settings().get(0);
        assertEquals(1, back.getAvailability());
        assertEquals("ldap1.example.com:389 ldap2.example.com:636", back.getHostAndPort());
        assertEquals("dc=example,dc=com", back.getBaseDN());
        assertEquals("cn=admin,dc=example,dc=com", back.getServerAdminDN());
        assertEquals("cn=referral,dc=example,dc=com", back.getReferralDN());
        assertEquals(3, back.getMaxReferralHops());
        assertEquals("cn=reporting,dc=example,dc=com", back.getMappedGroups());
        assertEquals(1, back.getAuthType());
        assertEquals("/etc/ldap/certs", back.getCertificateDBPath());
        assertEquals("/etc/ldap/keys", back.getKeyDBPath());
        assertEquals("reporting-client", back.getClientCertificateNickName());
        assertEquals(2, back.getServerAuthStrength());
        assertEquals("inetOrgPerson", back.getUserObjectClass());
        assertEquals("member", back.getGroupMemberAttribute());
        assertEquals("uid", back.getDefaultUserSearchAttribute());
        assertEquals("objectClass", back.getObjectClassAttribute());
        assertEquals("uid", back.getUserNameAttribute());
        assertTrue(back.isImportUsers());
        assertFalse(back.isCreateNamedUsers());
        assertTrue(back.isAliasAutoAdd());
        assertEquals(50, back.getMaxEntriesPerOrQuery());
        assertTrue(back.isSSOEnabled());
        assertEquals(1, back.getSSOVendor());
        assertEquals("sso.example.com:8080", back.getSSOServersAndPorts());
        assertEquals("agent", back.getSSOAgent());
        assertEquals(2, back.getSSOAccessMode());

        // The settings object is also an info object, which gives raw property access, so the
        // stored password text can be seen instead of what a getter returns.
        IInfoObject stored = (IInfoObject) back;
        assertStoredEncrypted("adminpw", stored, PropertyIDs.SI_APS_ADMIN_PWD);
        assertStoredEncrypted("referralpw", stored, PropertyIDs.SI_REFERRAL_PWD);
        assertStoredEncrypted("ssosecret", stored, PropertyIDs.SI_SSO_SHARED_SECRET);
        String keyPassword = back.getKeyDBPassword();
        assertTrue(keyPassword.startsWith(host + "="));
        assertFalse(keyPassword.contains("keypw"));
        // The helper takes the stored host-prefixed value apart and gives back the clear password.
        assertEquals("keypw", LDAPHostInfoHelper.getHostWithFile(keyPassword, true, null));
    }

    /**
     * Passes only when the raw property differs from the clear text and AuthUtil.decryptPassword
     * turns it back into exactly that text.
     */
    private static void assertStoredEncrypted(String clear, IInfoObject object, Integer id) throws Exception
    {
        String stored = (String) object.properties().getProperty(id).getValue();
        assertNotEquals(clear, stored);
        assertEquals(clear, AuthUtil.decryptPassword(stored));
    }

    @Test
    void aDirectoryUserLogsOnAndAWrongPasswordOrAnUnknownUserIsRefused() throws Exception
    {
        configureDirectory(false);
        // Logon by uid alone; the session's user name comes back as it was given.
        assertEquals("alice", logon("alice", "alicepw").getSecuritySession().getUserInfo().getUserName());
        // A full DN containing an escaped comma is also accepted as the user name.
        assertNotNull(logon("cn=Smith\\, John,ou=people,dc=example,dc=com", "johnpw"));
        SDKException wrong = assertThrows(SDKException.SecurityError.class, () -> logon("alice", "wrong"));
        // A wrong password and an unknown user both give a message with the same code, so the
        // message does not tell which of the two happened.
        assertTrue(wrong.getMessage().contains("49406"), wrong.getMessage());
        SDKException unknown = assertThrows(SDKException.SecurityError.class, () -> logon("bob", "bobpw"));
        assertTrue(unknown.getMessage().contains("49406"), unknown.getMessage());
    }

    @Test
    void anEmptyPasswordIsATrustedSignOnOnlyWhenSingleSignOnIsEnabled() throws Exception
    {
        configureDirectory(false);
        SDKException refused = assertThrows(SDKException.SecurityError.class, () -> logon("alice", ""));
        // With single sign-on off, an empty password is refused with a code other than the
        // wrong-password one.
        assertTrue(refused.getMessage().contains("49414"), refused.getMessage());
        // Committing again with sso on changes the outcome of the same empty-password logon,
        // without restarting anything.
        configureDirectory(true);
        assertEquals("alice", logon("alice", "").getSecuritySession().getUserInfo().getUserName());
    }

    @Test
    void anUnavailablePlugInRefusesEveryLogon() throws Exception
    {
        configureDirectory(false);
        // Only availability changes after a full working setup, so the refusal below can come only
        // from it.
        IInfoObjects objects = settings();
        ((IsecLDAP) objects.get(0)).setAvailability(0);
        store.commit(objects);
        SDKException refused = assertThrows(SDKException.SecurityError.class, () -> logon("alice", "alicepw"));
        assertTrue(refused.getMessage().contains("42008"), refused.getMessage());
    }
}
