/*
 * Stores the Windows AD authentication settings as properties on the info object inherited from
 * AbstractInfoObject, keyed by PropertyIDs constants. SecWinADFactory returns this type for the
 * "desktop" plugin type. Each getter looks up its property with getProperty, then casts and
 * unboxes the value, and most getters throw PropertyNotFound when the lookup yields null. Each
 * setter boxes primitives and calls setProperty. The admin password and the SSO shared secret go
 * through AuthUtil.encryptPassword first and have no getter. The vendor and access-mode setters
 * check their range before storing.
 */
package com.dranetor.sdk.plugin.authentication.secwinad.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.plugin.authentication.common.AuthUtil;
import com.dranetor.sdk.plugin.authentication.secwinad.IsecWinAD;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * This class implements the methods defined within the IsecWinAD interface.
 */
public class SecWinADInfoObject extends AbstractInfoObject implements IsecWinAD
{

    /**
     * @see IsecWinAD#getAvailability()
     * @throws SDKException.PropertyNotFound
     */
    public int getAvailability() throws SDKException
    {
        // getProperty yields null when the object holds no SI_AVAIL entry; the check below turns
        // that into PropertyNotFound naming the ID, rather than a NullPointerException on
        // getValue.
        IProperty availabilityProperty = getProperty(PropertyIDs.SI_AVAIL);
        if (availabilityProperty == null)
        {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_AVAIL);
        }
        // The stored value must be an Integer, as setAvailability stores; any other type fails the
        // cast with ClassCastException. A stored Integer 1, for example, returns 1.
        return ((Integer)availabilityProperty.getValue()).intValue();
    }

    /**
     * @see IsecWinAD#setAvailability(int)
     */
    public void setAvailability(int winADAvailability)
    {
        // No range check is made, so any int, negatives included, is stored as given.
        setProperty(PropertyIDs.SI_AVAIL, new Integer(winADAvailability));
    }

    /**
     * @see IsecWinAD#getDefaultDomain()
     * @throws SDKException.PropertyNotFound
     */
    public String getDefaultDomain() throws SDKException
    {
        IProperty defaultDomainProperty = getProperty(PropertyIDs.SI_DEFAULT_DOMAIN);
        if (defaultDomainProperty == null)
        {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_DEFAULT_DOMAIN);
        }
        return (String)defaultDomainProperty.getValue();
    }

    /**
     * This sets the default domain for this WINAD installation
     * 
     * @param defaultDomain
     */
    public void setDefaultDomain(String defaultDomain)
    {
        setProperty(PropertyIDs.SI_DEFAULT_DOMAIN, defaultDomain);
    }

    /**
     * @see IsecWinAD#getMappedGroups()
     * @throws SDKException.PropertyNotFound
     */
    public String getMappedGroups() throws SDKException
    {
        IProperty mappedGroupsProperty = getProperty(PropertyIDs.SI_MAPPED_GROUPS);
        if (mappedGroupsProperty == null)
        {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_MAPPED_GROUPS);
        }
        return (String)mappedGroupsProperty.getValue();
    }

    /**
     * @see IsecWinAD#setMappingGroups(String)
     */
    public void setMappingGroups(String mappedGroups)
    {
        // Stored under SI_MAPPED_GROUPS, the same ID that getMappedGroups reads, even though the
        // method names differ.
        setProperty(PropertyIDs.SI_MAPPED_GROUPS, mappedGroups);
    }

    /**
     * @see IsecWinAD#getAdminName()
     * @throws SDKException.PropertyNotFound
     */
    public String getAdminName() throws SDKException
    {
        IProperty adminNameProperty = getProperty(PropertyIDs.SI_APS_ADMIN_DN);
        if (adminNameProperty == null)
        {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_APS_ADMIN_DN);
        }
        return (String)adminNameProperty.getValue();
    }

    /**
     * @see IsecWinAD#setAdminName(String)
     */
    public void setAdminName(String adminName)
    {
        setProperty(PropertyIDs.SI_APS_ADMIN_DN, adminName);
    }

    /**
     * @see IsecWinAD#setAdminPassword(String)
     */
    public void setAdminPassword(String adminPass) throws SDKException
    {
        // Encryption runs before setProperty, so only the encrypted form reaches the property; no
        // getter in this class reads SI_APS_ADMIN_PWD back.
        setProperty(PropertyIDs.SI_APS_ADMIN_PWD, AuthUtil.encryptPassword(adminPass));
    }

    /**
     * @see IsecWinAD#isAliasAutoAdd()
     * @throws SDKException.PropertyNotFound
     */
    public boolean isAliasAutoAdd() throws SDKException
    {
        IProperty aliasAutoAddProperty = getProperty(PropertyIDs.SI_ALIAS_AUTOADD);
        if (aliasAutoAddProperty == null)
        {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_ALIAS_AUTOADD);
        }
        // Boolean properties are unboxed with booleanValue; a stored value of any other type fails
        // the cast.
        return ((Boolean)aliasAutoAddProperty.getValue()).booleanValue();
    }

    /**
     * @see IsecWinAD#setAliasAutoAdd(boolean)
     */
    public void setAliasAutoAdd(boolean aliasAutoAdd)
    {
        // new Boolean wraps the flag so it can be stored as an object property; isAliasAutoAdd
        // unboxes it again.
        setProperty(PropertyIDs.SI_ALIAS_AUTOADD, new Boolean(aliasAutoAdd));
    }

    /**
     * @see IsecWinAD#isImportUsers()
     * @throws SDKException.PropertyNotFound
     */
    public boolean isImportUsers() throws SDKException
    {
        IProperty importUsersProperty = getProperty(PropertyIDs.SI_IMPORT_USERS);
        if (importUsersProperty == null)
        {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_IMPORT_USERS);
        }
        return ((Boolean)importUsersProperty.getValue()).booleanValue();
    }

    /**
     * @see IsecWinAD#setImportUsers(boolean)
     */
    public void setImportUsers(boolean importUsers)
    {
        setProperty(PropertyIDs.SI_IMPORT_USERS, new Boolean(importUsers));
    }

    /**
     * @see IsecWinAD#isCreateNamedUsers()
     */
    public boolean isCreateNamedUsers() throws SDKException
    {
        IProperty createNamedUsersProperty = getProperty(PropertyIDs.SI_CREATE_NAMEDUSERS);
        if (createNamedUsersProperty == null)
        {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_CREATE_NAMEDUSERS);
        }
        return ((Boolean)createNamedUsersProperty.getValue()).booleanValue();
    }

    /**
     * @see IsecWinAD#setCreateNamedUsers(boolean)
     */
    public void setCreateNamedUsers(boolean createNamedUsers)
    {
        setProperty(PropertyIDs.SI_CREATE_NAMEDUSERS, new Boolean(createNamedUsers));
    }

    // SSO properties
    /**
     * @see IsecWinAD#isSSOEnabled()
     * @throws SDKException.PropertyNotFound
     */
    public boolean isSSOEnabled() throws SDKException
    {
        IProperty ssoEnabledProperty = getProperty(PropertyIDs.SI_SSO_ENABLED);
        if (ssoEnabledProperty == null)
        {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_SSO_ENABLED);
        }
        return ((Boolean)ssoEnabledProperty.getValue()).booleanValue();
    }

    /**
     * @see IsecWinAD#setSSOEnabled(boolean)
     */
    public void setSSOEnabled(boolean ssoEnabled)
    {
        setProperty(PropertyIDs.SI_SSO_ENABLED, new Boolean(ssoEnabled));
    }

    /**
     * @see IsecWinAD#getSSOVendor()
     */
    public int getSSOVendor() throws SDKException
    {
        // The value must be an Integer, as setSSOVendor stores, so a vendor written through this
        // class reads back as 0 or 1.
        return ((Integer)getProperty(PropertyIDs.SI_SSO_VENDOR).getValue()).intValue();
    }

    /**
     * @see IsecWinAD#setSSOVendor(int)
     * @throws SDKException.InvalidArg
     */
    public void setSSOVendor(int ssoVendor) throws SDKException
    {
        // Only 0 and 1 pass. For example, 1 is stored, while 2 or -1 throws InvalidArg carrying
        // the value before setProperty runs, so the vendor stored earlier stays in place.
        if (ssoVendor < 0 || ssoVendor > 1)
            throw new SDKException.InvalidArg(ssoVendor);
        setProperty(PropertyIDs.SI_SSO_VENDOR, new Integer(ssoVendor));
    }

    /**
     * @see IsecWinAD#getSSOServersAndPorts()
     */
    public String getSSOServersAndPorts() throws SDKException
    {
        // Returns the string exactly as setSSOServersAndPorts stored it; nothing here parses or
        // checks the server and port list.
        return (String)getProperty(PropertyIDs.SI_SSO_SERVERS_AND_PORTS).getValue();
    }

    /**
     * @see IsecWinAD#setSSOServersAndPorts(String)
     */
    public void setSSOServersAndPorts(String serversAndPorts)
    {
        setProperty(PropertyIDs.SI_SSO_SERVERS_AND_PORTS, serversAndPorts);
    }

    /**
     * @see IsecWinAD#setSSOSharedSecret(String)
     */
    public void setSSOSharedSecret(String sharedSecret)
    {
        // note: not read-accessible
        setProperty(PropertyIDs.SI_SSO_SHARED_SECRET, AuthUtil.encryptPassword(sharedSecret));
    }

    /**
     * @see IsecWinAD#getSSOAgent()
     */
    public String getSSOAgent() throws SDKException
    {
        // The agent name comes back as stored by setSSOAgent, cast to String.
        return (String)getProperty(PropertyIDs.SI_SSO_AGENT).getValue();
    }

    /**
     * @see IsecWinAD#setSSOAgent(String)
     */
    public void setSSOAgent(String agent)
    {
        setProperty(PropertyIDs.SI_SSO_AGENT, agent);
    }

    /**
     * Gets the authentication types allowed for single sign on.
     * 
     * @return an int specifying the account types allowed
     */
    public int getSSOAccessMode() throws SDKException
    {
        // Reads back the Integer written by setSSOAccessMode, so a mode set through that method
        // lies in [0,2].
        return ((Integer)getProperty(PropertyIDs.SI_SSO_ACCESS_MODE).getValue()).intValue();
    }

    /**
     * @see IsecWinAD#setSSOAccessMode(int)
     * @throws SDKException.InvalidArg
     */
    public void setSSOAccessMode(int ssoAccess) throws SDKException
    {
        // Accepts 0, 1 and 2. For example, 3 or -1 throws InvalidArg before anything is stored,
        // leaving the earlier mode unchanged.
        if (ssoAccess < 0 || ssoAccess > 2)
            throw new SDKException.InvalidArg(ssoAccess);
        setProperty(PropertyIDs.SI_SSO_ACCESS_MODE, new Integer(ssoAccess));
    }

    /**
     * @see IsecWinAD#isKerberosEnabled()
     * @throws SDKException.PropertyNotFound
     */
    public boolean isKerberosEnabled() throws SDKException
    {
        IProperty kerberosEnabledProperty = getProperty(PropertyIDs.SI_KERBEROS_ENABLED);
        if (kerberosEnabledProperty == null)
        {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_KERBEROS_ENABLED);
        }
        return ((Boolean)kerberosEnabledProperty.getValue()).booleanValue();
    }

    /**
     * @see IsecWinAD#setKerberosEnabled(boolean)
     */
    public void setKerberosEnabled(boolean kerberosEnabled)
    {
        setProperty(PropertyIDs.SI_KERBEROS_ENABLED, new Boolean(kerberosEnabled));
    }

    /**
     * @see IsecWinAD#isCacheSecurityContext()
     */
    public boolean isCacheSecurityContext() throws SDKException
    {
        IProperty cacheContextProp = getProperty(PropertyIDs.SI_CACHE_SECCONTEXT);
        if (cacheContextProp == null)
        {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_CACHE_SECCONTEXT);
        }
        // SI_CACHE_SECCONTEXT is the ID that setCacheSecurityContext writes and that
        // SecWinADSettings exposes as cacheSecContextPropertyId.
        return ((Boolean)cacheContextProp.getValue()).booleanValue();
    }

    /**
     * @see IsecWinAD#setCacheSecurityContext(boolean)
     */
    public void setCacheSecurityContext(boolean cacheSecurityContext)
    {
        setProperty(PropertyIDs.SI_CACHE_SECCONTEXT, new Boolean(cacheSecurityContext));
    }

    /**
     * @see IsecWinAD#getServicePrincipalName()
     * @throws SDKException.PropertyNotFound
     */
    public String getServicePrincipalName() throws SDKException
    {
        // This local holds the IProperty, not the name; the name is its value, cast to String
        // below.
        IProperty servicePrincipalName = getProperty(PropertyIDs.SI_SERVER_SSPI_SPN);
        if (servicePrincipalName == null)
        {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_SERVER_SSPI_SPN);
        }
        return (String)servicePrincipalName.getValue();
    }

    /**
     * @see IsecWinAD#setServicePrincipalName(String)
     */
    public void setServicePrincipalName(String servicePrincipalName)
    {
        // Stored under SI_SERVER_SSPI_SPN, the ID that SecWinADSettings exposes as
        // servicePrincipalNamePropertyId.
        setProperty(PropertyIDs.SI_SERVER_SSPI_SPN, servicePrincipalName);
    }

}
