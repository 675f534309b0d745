/*
 * Declares the get and set contract for an LDAP authentication plugin's settings. These cover the
 * directory connection (host and port, base DN, admin and referral accounts, referral hop limit),
 * SSL material (certificate and key database paths, client certificate nickname, server auth
 * strength), the user and group schema attribute names, and single sign-on settings. Every getter
 * declares SDKException, so any read may fail; most setters do not, except a few numeric ones, the
 * key database password and the user name attribute. The server admin password, referral admin
 * password and SSO shared secret have setters but no getters here.
 */
package com.dranetor.sdk.plugin.authentication.ldap;

import com.dranetor.sdk.exception.SDKException;

public interface IsecLDAPBase
{
    /**
     * Name of the system property, not a provider class; LDAPImpl reads this same key at class
     * load to choose the security provider class it registers.
     */
    public static final String SSL_PROVIDER = "crystal.enterprise.SSLProvider";

    /**
     * Write-only: no matching getter exists, so callers cannot read the admin password back
     * through this interface.
     */
    public abstract void setServerAdminPassword(String s);

    /**
     * Write-only like the server admin password; it pairs with the referral DN for binds to
     * referral servers.
     */
    public abstract void setReferralAdminPassword(String s);

    public abstract void setImportUsers(boolean flag);

    public abstract boolean isImportUsers() throws SDKException;

    public abstract void setCreateNamedUsers(boolean flag);

    public abstract boolean isCreateNamedUsers() throws SDKException;

    public abstract int getAuthType() throws SDKException;

    /**
     * Stored as an int, while LDAPSettings names its auth kinds with strings such as "BASIC" and
     * "SSL"; the shown code does not map between the two.
     */
    public abstract void setAuthType(int i);

    public abstract String getClientCertificateNickName() throws SDKException;

    public abstract void setClientCertificateNickName(String s);

    public abstract int getServerAuthStrength() throws SDKException;

    /**
     * Unlike most setters, this one declares SDKException, so callers must handle a rejected
     * value.
     */
    public abstract void setServerAuthStrength(int i) throws SDKException;

    public abstract String getCertificateDBPath() throws SDKException;

    public abstract void setCertificateDBPath(String s);

    public abstract String getKeyDBPath() throws SDKException;

    public abstract void setKeyDBPath(String s);

    public abstract String getKeyDBPassword() throws SDKException;

    /**
     * One of the few setters that may fail, so callers must handle SDKException here.
     */
    public abstract void setKeyDBPassword(String s) throws SDKException;

    public abstract int getAvailability() throws SDKException;

    /**
     * LDAPImpl refuses logons unless the availability it reads is above zero.
     */
    public abstract void setAvailability(int i) throws SDKException;

    public abstract String getHostAndPort() throws SDKException;

    public abstract void setHostAndPort(String s);

    public abstract String getBaseDN() throws SDKException;

    public abstract void setBaseDN(String s);

    public abstract String getMappedGroups() throws SDKException;

    public abstract void setMappedGroups(String s);

    public abstract String getReferralDN() throws SDKException;

    public abstract void setReferralDN(String s);

    public abstract String getServerAdminDN() throws SDKException;

    public abstract void setServerAdminDN(String s);

    /**
     * LDAPImpl stops following referrals once the hops taken exceed the limit in its settings, so
     * a limit of 0 follows none.
     */
    public abstract int getMaxReferralHops() throws SDKException;

    public abstract void setMaxReferralHops(int i);

    public abstract String getUserObjectClass() throws SDKException;

    public abstract void setUserObjectClass(String s);

    public abstract String getStaticGroupObjectClass() throws SDKException;

    public abstract void setStaticGroupObjectClass(String s);

    public abstract String getDynamicGroupObjectClass() throws SDKException;

    public abstract void setDynamicGroupObjectClass(String s);

    public abstract String getGroupMemberAttribute() throws SDKException;

    public abstract void setGroupMemberAttribute(String s);

    public abstract String getGroupMemberUrlAttribute() throws SDKException;

    public abstract void setGroupMemberUrlAttribute(String s);

    public abstract String getDefaultUserSearchAttribute() throws SDKException;

    public abstract void setDefaultUserSearchAttribute(String s);

    public abstract String getDefaultGroupSearchAttribute() throws SDKException;

    public abstract void setDefaultGroupSearchAttribute(String s);

    public abstract String getUserDescriptionAttribute() throws SDKException;

    public abstract void setUserDescriptionAttribute(String s);

    public abstract String getGroupDescriptionAttribute() throws SDKException;

    public abstract void setGroupDescriptionAttribute(String s);

    public abstract String getObjectClassAttribute() throws SDKException;

    public abstract void setObjectClassAttribute(String s);

    public abstract int getMaxEntriesPerOrQuery() throws SDKException;

    public abstract void setMaxEntriesPerOrQuery(int i);

    public abstract boolean isAliasAutoAdd() throws SDKException;

    public abstract void setAliasAutoAdd(boolean flag);

    public abstract boolean isSSOEnabled() throws SDKException;

    public abstract void setSSOEnabled(boolean flag);

    public abstract int getSSOVendor() throws SDKException;

    public abstract void setSSOVendor(int i) throws SDKException;

    public abstract String getSSOServersAndPorts() throws SDKException;

    public abstract void setSSOServersAndPorts(String s);

    /**
     * Write-only; the secret cannot be read back through this interface.
     */
    public abstract void setSSOSharedSecret(String s);

    public abstract String getSSOAgent() throws SDKException;

    public abstract void setSSOAgent(String s);

    public abstract int getSSOAccessMode() throws SDKException;

    public abstract void setSSOAccessMode(int i) throws SDKException;

    public abstract String getUserNameAttribute() throws SDKException;

    /**
     * Declares SDKException on the setter, unlike the other attribute-name setters.
     */
    public abstract void setUserNameAttribute(String s) throws SDKException;
}
