/*
 * Getters may throw SDKException while setters declare none; the settings are availability,
 * default domain, mapped groups and five boolean switches.
 */
package com.dranetor.sdk.plugin.authentication.secwinnt;

import com.dranetor.sdk.exception.SDKException;

/**
 * The Windows NT authentication settings object.
 */
public interface IsecWinNT
{
    /**
     * Availability is an int, not a boolean like the switches below.
     */
    public int getAvailability() throws SDKException;

    public void setAvailability(int availability);

    public String getDefaultDomain() throws SDKException;

    public void setDefaultDomain(String defaultDomain);

    /**
     * Mapped groups read and write as one String; the setter is named setMappingGroups, not
     * setMappedGroups.
     */
    public String getMappedGroups() throws SDKException;

    public void setMappingGroups(String mappedGroups);

    public boolean isAliasAutoAdd() throws SDKException;

    public void setAliasAutoAdd(boolean aliasAutoAdd);

    public boolean isImportUsers() throws SDKException;

    public void setImportUsers(boolean importUsers);

    public boolean isCreateNamedUsers() throws SDKException;

    public void setCreateNamedUsers(boolean createNamedUsers);

    public boolean isSSOEnabled() throws SDKException;

    public void setSSOEnabled(boolean ssoEnabled);
}
