package com.dranetor.sdk.plugin.authentication.secwinad;

import com.dranetor.sdk.exception.SDKException;

/**
 * The IsecWinADBase interface contains the properties that are common to the
 * SecWinAD info objects, including the SSO properties.
 */
public interface IsecWinADBase
{

    /**
     * @return the availability of this winAD
     * @throws SDKException.PropertyNotFound
     */
    int getAvailability() throws SDKException;

    /**
     * Sets the availability of this winAD.
     * 
     * @param winADAvailability
     */
    void setAvailability(int winADAvailability);

    /**
     * Returns the default domain for this installation.
     * 
     * @return the name of the domain
     * @throws SDKException.PropertyNotFound
     */
    String getDefaultDomain() throws SDKException;

    /**
     * Sets the default domain for this installation.
     * 
     * @param defaultDomain
     */
    void setDefaultDomain(String defaultDomain);

    /**
     * Returns the mapping of Active Directory groups to local groups.
     * 
     * @return the mapping string
     * @throws SDKException.PropertyNotFound
     */
    String getMappedGroups() throws SDKException;

    /**
     * Sets the mapping of Active Directory groups to local groups.
     * 
     * @param mappedGroups
     */
    void setMappingGroups(String mappedGroups);

    /**
     * Returns the name of the administrator for this AD server in LDAP
     * dn-format.
     * 
     * @return the administrator name, in LDAP dn-format
     * @throws SDKException.PropertyNotFound
     */
    String getAdminName() throws SDKException;

    /**
     * Sets the name of the administrator for this AD server in LDAP dn-format.
     * 
     * @param adminName
     */
    void setAdminName(String adminName);

    /**
     * Sets the administrator's login password. The password is stored
     * encrypted.
     * 
     * @param adminPass
     */
    void setAdminPassword(String adminPass) throws SDKException;

    /**
     * Returns whether aliases are automatically added on import.
     * 
     * @return true if aliases will be added, otherwise false
     * @throws SDKException.PropertyNotFound
     */
    boolean isAliasAutoAdd() throws SDKException;

    /**
     * Sets whether aliases will be automatically created for users when they
     * are added to the local system.
     * 
     * @param aliasAutoAdd
     */
    void setAliasAutoAdd(boolean aliasAutoAdd);

    /**
     * Returns whether users will be imported
     * 
     * @return true if users will be imported; otherwise false
     * @throws SDKException.PropertyNotFound
     */
    boolean isImportUsers() throws SDKException;

    /**
     * Sets whether users will be automatically imported.
     * 
     * @param importUsers
     */
    void setImportUsers(boolean importUsers);

    /**
     * Returns whether user accounts will be created as Named Users
     * 
     * @return true if accounts will be created for Named Users
     * @throws SDKException.PropertyNotFound
     */
    boolean isCreateNamedUsers() throws SDKException;

    /**
     * Sets whether imported users will be created as Named Users.
     * 
     * @param createNamedUsers
     */
    void setCreateNamedUsers(boolean createNamedUsers);

    // SSO properties
    /**
     * Is SSO enabled?
     * 
     * @return true if SSO is enabled, otherwise false
     * @throws SDKException.PropertyNotFound
     */
    boolean isSSOEnabled() throws SDKException;

    /**
     * Set whether SSO should be enabled
     * 
     * @param ssoEnabled
     */
    void setSSOEnabled(boolean ssoEnabled);

    /**
     * Returns the SSO vendor for SecWinAD.
     * 
     * @return the SSO vendor
     */
    int getSSOVendor() throws SDKException;

    /**
     * Set the SSO vendor. Valid values are 0 and 1.
     * 
     * @param ssoVendor
     * @throws SDKException.InvalidArg
     */
    void setSSOVendor(int ssoVendor) throws SDKException;

    /**
     * Returns the SSO servers and ports.
     * 
     * @return the SSO servers and ports
     */
    String getSSOServersAndPorts() throws SDKException;

    /**
     * Sets the SSO servers and ports.
     * 
     * @param serversAndPorts
     */
    void setSSOServersAndPorts(String serversAndPorts);

    /**
     * Sets the shared secret between agent and system. The secret is stored
     * encrypted.
     * 
     * @param sharedSecret
     */
    void setSSOSharedSecret(String sharedSecret);
    /**
     * Returns the Single Sign-On agent name.
     * 
     * @return the agent name
     */
    String getSSOAgent() throws SDKException;

    /**
     * Sets the Single Sign-On agent name.
     * 
     * @param agent
     *            the agent name
     */
    void setSSOAgent(String agent);

    /**
     * Gets the authentication types allowed for single sign on.
     * 
     * @return [0,2];
     */
    int getSSOAccessMode() throws SDKException;

    /**
     * Sets the authentication types allowed for single sign on.
     * 
     * @param ssoAccess
     *            access mode [0,2]
     * @throws SDKException.InvalidArg
     */
    void setSSOAccessMode(int ssoAccess) throws SDKException;

    /**
     * Sets whether SecWinAD supports Kerberos.
     * 
     * @param kerberosEnabled sets whether
     */
    void setKerberosEnabled(boolean kerberosEnabled);

    /**
     * Gets whether Kerberos is enabled for this winAD.
     * 
     * @return whether this winAD supports Kerberos
     * @throws SDKException.PropertyNotFound
     */
    boolean isKerberosEnabled() throws SDKException;

    /**
     * Gets whether to cache a SecurityContext.
     * 
     * @return true if the security context is cached, otherwise false.
     * @throws SDKException.PropertyNotFound
     */
    boolean isCacheSecurityContext() throws SDKException;

    /**
     * Sets whether to cache a SecurityContext.
     * 
     * @param cacheSecurityContext whether the security context is cached
     */
    void setCacheSecurityContext(boolean cacheSecurityContext);

    /**
     * The SSPI Service Principal Name.
     * 
     * @return the Service Principal Name
     * @throws SDKException.PropertyNotFound
     */
    String getServicePrincipalName() throws SDKException;

    /**
     * Sets the SSPI Service Principal Name.
     * @param servicePrincipalName
     */
    void setServicePrincipalName(String servicePrincipalName);

}
