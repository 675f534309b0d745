/*
 * Checks Enterprise authentication in three parts. First, a logon succeeds with the right name and
 * password. Second, a password and trusted-authentication policy is committed on the stored
 * settings object and read back. Third, a policy made straight from its factory is tried before
 * any values are set. Sessions come from the session manager, and the settings object is queried
 * from the system objects through StoreFixture. The shared secret is kept encrypted in its
 * property and decrypts with the library encrypter to the value that was set.
 */
package com.dranetor.sdk.plugin.authentication.enterprise.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.celib.encryption.EncrypterFactory;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.framework.IEnterpriseSession;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.authentication.enterprise.IsecEnterprise;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import org.junit.jupiter.api.Test;

class EnterpriseAuthenticationTest
{
    private static IEnterpriseSession logon(String user, String password) throws SDKException
    {
        // Logs on to the CMS on localhost with secEnterprise authentication; a refused logon
        // throws SDKException.
        return CrystalEnterprise.getSessionMgr().logon(user, password, "localhost", "secEnterprise");
    }

    /** The stored Enterprise settings object in a collection to commit, made on first use. */
    private static IInfoObjects settings(IInfoStore store) throws SDKException
    {
        return StoreFixture.settings(store, "secEnterprise");
    }

    @Test
    void aUserLogsOnWithNameAndPasswordAndAWrongPasswordIsRefused() throws Exception
    {
        assertEquals("Administrator", logon("Administrator", "").getSecuritySession().getUserInfo().getUserName());
        assertThrows(SDKException.class, () -> logon("Administrator", "wrong"));
    }

    @Test
    void thePolicyIsCommittedAndReadBackWithTheSharedSecretEncrypted() throws Exception
    {
        IInfoStore store = (IInfoStore) logon("Administrator", "").getService("InfoStore");
        IInfoObjects objects = settings(store);
        IsecEnterprise policy = (IsecEnterprise) objects.get(0);
        policy.setMaxPasswordAge(90);
        policy.setMaxPasswordAgeEnforced(true);
        policy.setMinPasswordLength(8);
        policy.setMinPasswordLengthEnforced(true);
        policy.setUnableToRepeatNPasswords(5);
        policy.setUnableToRepeatNPasswordsEnforced(false);
        policy.setReenableAccountTime(30);
        policy.setReenableAccountTimeEnforced(true);
        policy.setMinTimeBetweenPasswordChanges(60);
        policy.setAccountDisabledAfterNFailedLogins(true);
        policy.setMaxNumberOfAttempts(3);
        policy.setResetLogonAttemptCount(15);
        policy.setMixedCaseEnforced(true);
        policy.setTrustedAuthenticationEnabled(true);
        policy.setSharedSecret("s3cret");
        policy.setTrustedPrincipalValidTime(120000);
        store.commit(objects);

        // Reads the policy through a new query after the commit, so each value below comes from
        // the stored object.
        IsecEnterprise back = (IsecEnterprise) settings(store).get(0);
        assertEquals(90, back.getMaxPasswordAge());
        assertTrue(back.isPasswordAgeEnforced());
        assertEquals(8, back.getMinPasswordLength());
        assertTrue(back.isMinPasswordLengthEnforced());
        assertEquals(5, back.getUnableToRepeatNPasswords());
        assertFalse(back.isUnableToRepeatNPasswordsEnforced());
        assertEquals(30, back.getReenableAccountTime());
        assertTrue(back.isReenableAccountTimeEnforced());
        assertEquals(60, back.getMinTimeBetweenPasswordChanges());
        assertTrue(back.isAccountDisabledAfterNFailedLogins());
        assertEquals(3, back.getMaxNumberOfAttempts());
        assertEquals(15, back.getResetLogonAttemptCount());
        assertTrue(back.isMixedCaseEnforced());
        assertTrue(back.isTrustedAuthenticationEnabled());
        assertEquals(120000, back.getTrustedPrincipalValidTime());
        assertTrue(back.isSharedSecretNotEmpty());
        // Reads the raw SI_SHARED_SECRET property: it differs from the text that was set but
        // decrypts back to it, so the secret is stored encrypted.
        String stored = (String) ((IInfoObject) back).properties().getProperty(PropertyIDs.SI_SHARED_SECRET).getValue();
        assertNotEquals("s3cret", stored);
        assertEquals("s3cret", EncrypterFactory.getEncrypter().decrypt(stored));
    }

    @Test
    void aBlankSecretIsRefusedAndUnsetValuesThrowOrDefault() throws Exception
    {
        // A policy made by the factory for desktop has no stored properties yet.
        IsecEnterprise policy = (IsecEnterprise) new EnterpriseAuthenticationFactory().makePlugin("desktop");
        // A secret made only of spaces counts as blank and is refused.
        assertThrows(SDKException.InvalidArg.class, () -> policy.setSharedSecret("  "));
        // An unset minimum password length throws PropertyNotFound, while the trusted
        // authentication values fall back to false and 0.
        assertThrows(SDKRuntimeException.PropertyNotFound.class, () -> policy.getMinPasswordLength());
        assertFalse(policy.isTrustedAuthenticationEnabled());
        assertFalse(policy.isSharedSecretNotEmpty());
        assertEquals(0, policy.getTrustedPrincipalValidTime());
        // The factory does not make an admin plug-in and throws PluginNotFound.
        assertThrows(SDKException.PluginNotFound.class, () -> new EnterpriseAuthenticationFactory().makePlugin("admin"));
    }
}
