/*
 * Holds the LDAP plugin's configuration as public mutable fields, which LDAPImpl reads directly on
 * every logon. These cover connection targets, bind accounts, the referral limit, SSL parameters
 * and SSO values, with search attribute names kept in attributeSettings. The static block copies
 * property IDs from PropertyIDs into the public int constants.
 */
package com.dranetor.sdk.plugin.authentication.ldap.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

// Referenced classes of package com.dranetor.sdk.plugin.authentication.ldap.internal:
//            LdapSearchConfig, LDAPSSLParameters

public class LDAPSettings
{

    public static final String AUTH_BASIC = "BASIC";
    public static final String AUTH_SASL = "SASL";
    public static final String AUTH_SSL = "SSL";
    public static final String AUTH_CCA_SSL = "CCA_SSL";
    public static final String AUTH_KERBEROS = "KERBEROS";
    /**
     * Property IDs copied from PropertyIDs in the static block, giving this package local names
     * for the stored settings.
     */
    public static final int AVAILABILITY_PROPERTY;
    public static final int HOST_AND_PORT_PROPERTY;
    public static final int BASE_DN_PROPERTY;
    public static final int REFERRAL_DN_PROPERTY;
    public static final int REFERRAL_PWD_PROPERTY;
    public static final int APS_ADMIN_DN_PROPERTY;
    public static final int APS_ADMIN_PWD_PROPERTY;
    public static final int MAX_REFERRAL_HOPS_PROPERTY;
    public static final int AUTH_TYPE_PROPERTY;
    public static final int SEC_MOD_PATH_PROPERTY;
    public static final int SSO_ENABLED_PROPERTY;
    public static final int SSO_VENDOR_PROPERTY;
    public static final int SSO_SERVERS_AND_PORTS_PROPERTY;
    public static final int SSO_SHARED_SECRET_PROPERTY;
    public static final int SSO_AGENT_PROPERTY;
    public static final int SSO_ACCESS_MODE_PROPERTY;
    public LdapSearchConfig attributeSettings;
    public LDAPSSLParameters sslEnvironment;
    /**
     * Logons proceed only at 1: isConfigured accepts -1 to 1, and LDAPImpl.logonUser rejects 0 and
     * below. The constructor starts it at 0.
     */
    public int availability;
    public String hostAndPort;
    public String baseDN;
    public String referralDN;
    public String referralAdminPassword;
    public String serverAdminDN;
    public String serverAdminPassword;
    /**
     * Number of referrals LDAPImpl may follow; the default 0 follows none.
     */
    public int maxReferralHops;
    public int authType;
    public String mappedGroups;
    /**
     * When true, LDAPImpl accepts an empty password and returns an encrypted SSO token without
     * binding.
     */
    public boolean encryptedLogonEnabled;
    public int serverAuthStrength;
    public String clientCertificateNickName;
    public String keyDBPassword;
    public String certificateDBPath;
    public int ssoVendorType;
    public String ssoServersAndPorts;
    public String ssoSharedSecret;
    public String ssoAgent;
    public int ssoAccessMode;
    public String secModPath;

    /**
     * Requires complete search attributes, availability from -1 to 1, and non-null host list and
     * base DN.
     */
    public boolean isConfigured()
    {
        return attributeSettings.isComplete() && -1 <= availability && availability <= 1 && hostAndPort != null && baseDN != null;
    }

    /**
     * A null or empty DN both count as no admin account, so connect falls back to the referral
     * account or an anonymous bind.
     */
    public boolean hasServerAdminDN()
    {
        return serverAdminDN != null && !serverAdminDN.equals("");
    }

    /**
     * A null or empty DN both count as no referral account, so referral binds are anonymous.
     */
    public boolean hasReferralDN()
    {
        return referralDN != null && !referralDN.equals("");
    }

    /**
     * Only the helper objects and the numeric fields are set; strings start null, so isConfigured
     * stays false until the host list and base DN are assigned.
     */
    public LDAPSettings()
    {
        attributeSettings = new LdapSearchConfig();
        sslEnvironment = new LDAPSSLParameters();
        availability = 0;
        maxReferralHops = 0;
        authType = 0;
    }

    static 
    {
        AVAILABILITY_PROPERTY = PropertyIDs.SI_AVAIL;
        HOST_AND_PORT_PROPERTY = PropertyIDs.SI_HOST_AND_PORT;
        BASE_DN_PROPERTY = PropertyIDs.SI_BASE_DN;
        REFERRAL_DN_PROPERTY = PropertyIDs.SI_REFERRAL_DN;
        REFERRAL_PWD_PROPERTY = PropertyIDs.SI_REFERRAL_PWD;
        APS_ADMIN_DN_PROPERTY = PropertyIDs.SI_APS_ADMIN_DN;
        APS_ADMIN_PWD_PROPERTY = PropertyIDs.SI_APS_ADMIN_PWD;
        MAX_REFERRAL_HOPS_PROPERTY = PropertyIDs.SI_MAX_REFERRAL_HOPS;
        AUTH_TYPE_PROPERTY = PropertyIDs.SI_AUTH_TYPE;
        SEC_MOD_PATH_PROPERTY = PropertyIDs.SI_SEC_MOD_PATH;
        SSO_ENABLED_PROPERTY = PropertyIDs.SI_SSO_ENABLED;
        SSO_VENDOR_PROPERTY = PropertyIDs.SI_SSO_VENDOR;
        SSO_SERVERS_AND_PORTS_PROPERTY = PropertyIDs.SI_SSO_SERVERS_AND_PORTS;
        SSO_SHARED_SECRET_PROPERTY = PropertyIDs.SI_SSO_SHARED_SECRET;
        SSO_AGENT_PROPERTY = PropertyIDs.SI_SSO_AGENT;
        SSO_ACCESS_MODE_PROPERTY = PropertyIDs.SI_SSO_ACCESS_MODE;
    }
}
