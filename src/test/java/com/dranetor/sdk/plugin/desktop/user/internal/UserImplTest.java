/*
 * Tests user accounts through the store: account fields and connection type, password change and
 * its effect on logon, and the rule against forcing a change that the user may not make. It also
 * covers per-user profile strings, secondary credentials and aliases. Users are created with
 * newUser and reloaded with readBack, which requires exactly one stored match. Each check after a
 * commit therefore reads stored state and not the object in memory. The store, add and commit
 * members come from the StoreFixture base class.
 */
package com.dranetor.sdk.plugin.desktop.user.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.user.IUser;
import com.dranetor.sdk.plugin.desktop.user.IUserAlias;
import com.dranetor.sdk.plugin.desktop.user.IUserAliases;
import com.dranetor.sdk.plugin.desktop.user.IUserBase;

import org.junit.jupiter.api.Test;

class UserImplTest extends StoreFixture
{
    private IUser newUser(IInfoObjects objects, String name) throws Exception
    {
        IUser user = (IUser) add(objects, "CrystalEnterprise.User");
        user.setTitle(name);
        return user;
    }

    /**
     * Queries by ID and fails unless exactly one object matches.
     */
    private IUser readBack(IUser user) throws Exception
    {
        IInfoObjects found = store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_ID = " + user.getID());
        assertEquals(1, found.size());
        return (IUser) found.get(0);
    }

    @Test
    void createAndEditUserAccount() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IUser user = newUser(objects, "jdoe");
        user.setFullName("Jane Doe");
        user.setEmailAddress("jdoe@example.com");
        user.setDescription("reports");
        user.setNewPassword("secret1");
        user.setPasswordExpiryAllowed(false);
        user.setPasswordToChangeAtNextLogon(false);
        user.setConnection(IUserBase.CONCURRENT);
        store.commit(objects);

        IUser back = readBack(user);
        assertEquals("Jane Doe", back.getFullName());
        assertEquals("jdoe@example.com", back.getEmailAddress());
        assertEquals("reports", back.getDescription());
        assertFalse(back.isPasswordExpiryAllowed());
        assertFalse(back.isPasswordToChangeAtNextLogon());
        // Permission to change the password was never set, so true is the default.
        assertTrue(back.isPasswordChangeAllowed());
        assertEquals(IUserBase.CONCURRENT, back.getConnection());
        // The store places new users under parent 19.
        assertEquals(19, back.getParentID());
        // Logging on as the new user shows that the password from setNewPassword was stored; a
        // failed logon would throw.
        CrystalEnterprise.getSessionMgr().logon("jdoe", "secret1", "localhost", "secEnterprise");

        // changePassword takes the current password and then the new one; the commit saves it
        // together with the connection change.
        back.changePassword("secret1", "secret2");
        back.setConnection(IUserBase.NAMED);
        commit(back);
        assertEquals(IUserBase.NAMED, readBack(user).getConnection());
        CrystalEnterprise.getSessionMgr().logon("jdoe", "secret2", "localhost", "secEnterprise");
        // After the change, the old password no longer works.
        assertThrows(SDKException.class, () -> CrystalEnterprise.getSessionMgr().logon("jdoe", "secret1", "localhost", "secEnterprise"));
    }

    @Test
    void forcedChangeWithoutChangeAllowedIsRefusedOnSave() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IUser user = newUser(objects, "locked");
        user.setPasswordToChangeAtNextLogon(true);
        user.setPasswordChangeAllowed(false);
        // Requiring a change at next logon while forbidding changes is a contradiction; the commit
        // throws and writes nothing, which the query by the ID assigned at add confirms.
        assertThrows(SDKRuntimeException.ContradictingValues.class, () -> store.commit(objects));
        assertEquals(0, store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_ID = " + user.getID()).size());
    }

    @Test
    void profileStringsAreKeptPerUser() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IUser user = newUser(objects, "prefs");
        // A missing key throws instead of returning null or an empty string.
        assertThrows(SDKException.PropertyNotFound.class, () -> user.getProfileString("theme"));
        user.setProfileString("theme", "dark");
        user.setProfileString("lang", "fr");
        store.commit(objects);

        IUser back = readBack(user);
        assertEquals("dark", back.getProfileString("theme"));
        // The removal is saved only by the commit that follows.
        back.removeProfileString("lang");
        commit(back);
        assertThrows(SDKException.PropertyNotFound.class, () -> readBack(user).getProfileString("lang"));
    }

    @Test
    void secondaryCredentialsAreQueuedAndWrittenAtSave() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IUser user = newUser(objects, "creds");
        user.addSecondaryCredential("secLDAP", "ldap-pw");
        user.addSecondaryCredential("secWinAD", "ad-pw");
        // Credentials are queued, so removing secWinAD in the same batch cancels its add.
        user.removeSecondaryCredential("secWinAD");
        // Until the commit writes the queue, even a queued credential cannot be queried and
        // throws.
        assertThrows(SDKException.PropertyNotFound.class, () -> user.hasSecondaryCredential("secLDAP"));
        store.commit(objects);

        IUser back = readBack(user);
        assertTrue(back.hasSecondaryCredential("secLDAP"));
        assertFalse(back.hasSecondaryCredential("secWinAD"));
        back.removeSecondaryCredential("secLDAP");
        commit(back);
        assertFalse(readBack(user).hasSecondaryCredential("secLDAP"));
    }

    @Test
    void userAliasesAreCheckedAgainstSignInPlugins() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IUser user = newUser(objects, "aliased");
        IUserAliases aliases = user.getAliases();
        // addExisting takes the alias name, an ID with an authentication prefix and the disabled
        // flag; addNew takes only the name and the flag.
        IUserAlias ldap = aliases.addExisting("secLDAP:cn=jdoe", "secLDAP:4711", false);
        IUserAlias fresh = aliases.addNew("secEnterprise:aliased", true);
        // Adding a name that is already present returns the existing alias and ignores the new ID
        // and flag, so the stored ID stays 4711.
        assertSame(ldap, aliases.add("secLDAP:cn=jdoe", "secLDAP:9", true));
        // Names need an authentication prefix before a colon, and that prefix, in the name or the
        // ID, must be a known sign-in plugin.
        assertThrows(IllegalArgumentException.class, () -> aliases.addNew("no-colon", false));
        assertThrows(IllegalArgumentException.class, () -> aliases.addNew("secNowhere:x", false));
        assertThrows(IllegalArgumentException.class, () -> aliases.addExisting("x:y", "secNowhere:1", false));
        // A new alias has type 0 and an existing one type 1; the authentication is the text before
        // the colon.
        assertEquals(0, fresh.getType());
        assertEquals("secEnterprise", fresh.getAuthentication());
        store.commit(objects);

        IUser back = readBack(user);
        // Iteration keeps insertion order, so the first alias is the LDAP one.
        IUserAlias stored = (IUserAlias) back.getAliases().iterator().next();
        assertEquals(2, back.getAliases().size());
        assertEquals("secLDAP:cn=jdoe", stored.getName());
        // getID returns only the part after the colon, so "secLDAP:4711" is stored as "4711".
        assertEquals("4711", stored.getID());
        assertEquals(1, stored.getType());
        stored.setDisabled(true);
        commit(back);
        assertTrue(((IUserAlias) readBack(user).getAliases().iterator().next()).isDisabled());
    }
}
