/*
 * Declares accessors for enterprise authentication policy: password age, length, history and
 * change interval, account lockout and re-enabling, mixed case, and trusted authentication. Most
 * numeric settings have a separate boolean saying whether the number is enforced, so callers
 * usually set both. The shared secret can be written but not read back, and callers can only ask
 * whether it is non-empty.
 */
package com.dranetor.sdk.plugin.authentication.enterprise;

import com.dranetor.sdk.exception.SDKException;

public abstract interface IsecEnterpriseBase
{
    public abstract int getMaxPasswordAge();

    public abstract void setMaxPasswordAge(int paramInt);

    public abstract boolean isPasswordAgeEnforced();

    public abstract void setMaxPasswordAgeEnforced(boolean paramBoolean);

    public abstract int getMinPasswordLength();

    public abstract void setMinPasswordLength(int paramInt);

    public abstract boolean isMinPasswordLengthEnforced();

    public abstract void setMinPasswordLengthEnforced(boolean paramBoolean);

    public abstract int getUnableToRepeatNPasswords();

    public abstract void setUnableToRepeatNPasswords(int paramInt);

    public abstract boolean isUnableToRepeatNPasswordsEnforced();

    public abstract void setUnableToRepeatNPasswordsEnforced(boolean paramBoolean);

    public abstract int getReenableAccountTime();

    public abstract void setReenableAccountTime(int paramInt);

    public abstract boolean isReenableAccountTimeEnforced();

    public abstract void setReenableAccountTimeEnforced(boolean paramBoolean);

    public abstract int getMinTimeBetweenPasswordChanges();

    public abstract void setMinTimeBetweenPasswordChanges(int paramInt);

    /**
     * A plain switch with no enforcement flag of its own; the attempt limit and the reset value
     * are separate settings below.
     */
    public abstract boolean isAccountDisabledAfterNFailedLogins();

    public abstract void setAccountDisabledAfterNFailedLogins(boolean paramBoolean);

    public abstract int getMaxNumberOfAttempts();

    public abstract void setMaxNumberOfAttempts(int paramInt);

    public abstract int getResetLogonAttemptCount();

    public abstract void setResetLogonAttemptCount(int paramInt);

    public abstract boolean isMixedCaseEnforced();

    public abstract void setMixedCaseEnforced(boolean paramBoolean);

    public abstract boolean isTrustedAuthenticationEnabled();

    public abstract void setTrustedAuthenticationEnabled(boolean paramBoolean);

    /**
     * Only the shared-secret methods and getTrustedPrincipalValidTime declare SDKException.
     */
    public abstract void setSharedSecret(String paramString) throws SDKException;

    public abstract boolean isSharedSecretNotEmpty() throws SDKException;

    public abstract int getTrustedPrincipalValidTime() throws SDKException;

    public abstract void setTrustedPrincipalValidTime(int paramInt);
}
