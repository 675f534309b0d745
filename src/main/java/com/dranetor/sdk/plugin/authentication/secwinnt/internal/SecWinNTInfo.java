/*
 * Exposes the Windows NT authentication settings as typed getters and setters over the property
 * store inherited from AbstractInfoObject. Each getter reads one property by its PropertyIDs key,
 * throws PropertyNotFound when that property is absent, and casts the stored value to Integer,
 * String or Boolean. Each setter writes under the same key, boxing primitive arguments so that the
 * matching getter's cast succeeds. A getter therefore works only after its setter has run or the
 * object was loaded with that property present.
 */
package com.dranetor.sdk.plugin.authentication.secwinnt.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.plugin.authentication.secwinnt.IsecWinNT;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class SecWinNTInfo extends AbstractInfoObject implements IsecWinNT {
  public SecWinNTInfo() {
  }
  
  public int getAvailability() throws SDKException {
    IProperty prop = getProperty(PropertyIDs.SI_AVAIL);
    // A missing property is reported rather than replaced by a default, so callers must handle
    // PropertyNotFound for objects that never stored availability.
    if (prop == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_AVAIL);
    } 
    // Unboxing assumes the stored value is an Integer; a property present with a null value would
    // throw NullPointerException here.
    int availability = ((Integer)prop.getValue()).intValue();
    return availability;
  }
  
  public void setAvailability(int availability) {
    setProperty(PropertyIDs.SI_AVAIL, new Integer(availability));
  }
  
  public String getDefaultDomain() throws SDKException {
    IProperty prop = getProperty(PropertyIDs.SI_DEFAULT_DOMAIN);
    if (prop == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_DEFAULT_DOMAIN);
    } 
    String defaultDomain = (String)prop.getValue();
    return defaultDomain;
  }
  
  public void setDefaultDomain(String defaultDomain) {
    setProperty(PropertyIDs.SI_DEFAULT_DOMAIN, defaultDomain);
  }
  
  public String getMappedGroups() throws SDKException {
    IProperty prop = getProperty(PropertyIDs.SI_MAPPED_GROUPS);
    if (prop == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_MAPPED_GROUPS);
    } 
    String mappedGroups = (String)prop.getValue();
    return mappedGroups;
  }
  
  /**
   * Writes SI_MAPPED_GROUPS, the same key getMappedGroups reads.
   */
  public void setMappingGroups(String mappedGroups) {
    setProperty(PropertyIDs.SI_MAPPED_GROUPS, mappedGroups);
  }
  
  public boolean isAliasAutoAdd() throws SDKException {
    IProperty prop = getProperty(PropertyIDs.SI_ALIAS_AUTOADD);
    if (prop == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_ALIAS_AUTOADD);
    } 
    boolean aliasAutoAdd = ((Boolean)prop.getValue()).booleanValue();
    return aliasAutoAdd;
  }
  
  public void setAliasAutoAdd(boolean aliasAutoAdd) {
    setProperty(PropertyIDs.SI_ALIAS_AUTOADD, new Boolean(aliasAutoAdd));
  }
  
  public boolean isImportUsers() throws SDKException {
    IProperty prop = getProperty(PropertyIDs.SI_IMPORT_USERS);
    if (prop == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_IMPORT_USERS);
    } 
    boolean importUsers = ((Boolean)prop.getValue()).booleanValue();
    return importUsers;
  }
  
  public void setImportUsers(boolean importUsers) {
    setProperty(PropertyIDs.SI_IMPORT_USERS, new Boolean(importUsers));
  }
  
  public boolean isCreateNamedUsers() throws SDKException {
    IProperty prop = getProperty(PropertyIDs.SI_CREATE_NAMEDUSERS);
    if (prop == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_CREATE_NAMEDUSERS);
    } 
    boolean createNamedUsers = ((Boolean)prop.getValue()).booleanValue();
    return createNamedUsers;
  }
  
  public void setCreateNamedUsers(boolean createNamedUsers) {
    setProperty(PropertyIDs.SI_CREATE_NAMEDUSERS, new Boolean(createNamedUsers));
  }
  
  /**
   * A present but non-Boolean value would fail the cast with ClassCastException.
   */
  public boolean isSSOEnabled() throws SDKException {
    IProperty prop = getProperty(PropertyIDs.SI_SSO_ENABLED);
    if (prop == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_SSO_ENABLED);
    } 
    boolean useSSO = ((Boolean)prop.getValue()).booleanValue();
    return useSSO;
  }
  
  /**
   * The flag is boxed as a Boolean to match the cast in isSSOEnabled.
   */
  public void setSSOEnabled(boolean useSSO) {
    setProperty(PropertyIDs.SI_SSO_ENABLED, new Boolean(useSSO));
  }
}
