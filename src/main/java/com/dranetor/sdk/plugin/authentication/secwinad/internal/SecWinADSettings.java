package com.dranetor.sdk.plugin.authentication.secwinad.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * SecWinADSettings is a helper class that holds data picked out of the winAD
 * info object.
 */
public class SecWinADSettings
{

    /**
     * These aliases repeat the PropertyIDs used by SecWinADInfoObject, so the settings fields and
     * the info object address the same properties.
     */
    public static final int availabilityPropertyId = PropertyIDs.SI_AVAIL;

    public static final int defaultDomainPropertyId = PropertyIDs.SI_DEFAULT_DOMAIN;

    public static final int mappedGroupsPropertyId = PropertyIDs.SI_MAPPED_GROUPS;

    public static final int adminNamePropertyId = PropertyIDs.SI_APS_ADMIN_DN;

    public static final int aliasAutoAddPropertyId = PropertyIDs.SI_ALIAS_AUTOADD;

    public static final int importUsersPropertyId = PropertyIDs.SI_IMPORT_USERS;

    public static final int createNamedUsersPropertyId = PropertyIDs.SI_CREATE_NAMEDUSERS;

    public static final int ssoEnabledPropertyId = PropertyIDs.SI_SSO_ENABLED;

    public static final int kerberosEnabledPropertyId = PropertyIDs.SI_KERBEROS_ENABLED;

    public static final int cacheSecContextPropertyId = PropertyIDs.SI_CACHE_SECCONTEXT;

    public static final int servicePrincipalNamePropertyId = PropertyIDs.SI_SERVER_SSPI_SPN;

    // Settings read from the winAD info object
    public int ssoVendor = 0; /* default */;

    public String defaultDomain;

    public String mappedGroups;

    public String adminName;

    public boolean aliasAutoAdd;

    public boolean importUsers;

    public boolean createNamedUsers;

    public boolean ssoEnabled;

    public boolean kerberosEnabled;

    public boolean cacheSecurityContext;

    public String servicePrincipalName;

    public int ssoAccessMode = 0; /* default */;

    public String ssoServersAndPorts;

    public String ssoSharedSecret;

    public String ssoAgent;

    public int ssoAuthMode = 0; /* default */;

    /**
     * Checks that the data in this object meets the requirements for
     * performing a SSO login: the vendor lies in [-1,1] and both the default
     * domain and the service principal name are set.
     * 
     * @return returns a <pre>true</pre> if the requirements are met, otherwise
     *         <pre>false</pre>.
     */
    public boolean isSsoConfigValid()
    {
        // With the default vendor of 0, the result depends only on defaultDomain and
        // servicePrincipalName being non-null. Empty strings still count as set.
        if ((-1 <= ssoVendor && ssoVendor <= 1)
                && defaultDomain != null && servicePrincipalName != null)
        {

            return true;
        }

        return false;
    }

    public boolean isAccessConfigValid()
    {
        // Both modes default to 0, which counts as unset. This stays false until ssoAccessMode and
        // ssoAuthMode are both non-zero and all three strings are non-null, and empty strings
        // pass.
        if (this.ssoAccessMode != 0 && this.ssoServersAndPorts != null && this.ssoSharedSecret != null
                && this.ssoAgent != null && this.ssoAuthMode != 0)
        {

            return true;
        }

        return false;
    }
}
