/*
 * Declares the user account contract: full name, three password-policy flags, an int connection
 * setting, setting or changing the password, group membership, profile strings looked up by key,
 * aliases, email address and secondary credentials. Only the full-name, email and profile-string
 * getters, profile removal and the secondary-credential methods declare SDKException; every setter
 * and flag accessor is free of checked exceptions.
 */
package com.dranetor.sdk.plugin.desktop.user;

import com.dranetor.sdk.exception.SDKException;

import java.util.Set;

public abstract interface IUserBase
{
  /**
   * NAMED (0) and CONCURRENT (1) are the only int constants declared next to getConnection and
   * setConnection.
   */
  public static final int NAMED = 0;
  public static final int CONCURRENT = 1;
  
  public abstract String getFullName() throws SDKException;
  
  public abstract void setFullName(String paramString);
  
  public abstract boolean isPasswordExpiryAllowed();
  
  public abstract void setPasswordExpiryAllowed(boolean paramBoolean);
  
  public abstract boolean isPasswordToChangeAtNextLogon();
  
  public abstract void setPasswordToChangeAtNextLogon(boolean paramBoolean);
  
  public abstract boolean isPasswordChangeAllowed();
  
  public abstract void setPasswordChangeAllowed(boolean paramBoolean);
  
  public abstract int getConnection();
  
  public abstract void setConnection(int paramInt);
  
  public abstract void setNewPassword(String paramString);
  
  /**
   * Takes two strings, unlike setNewPassword, which takes one.
   */
  public abstract void changePassword(String paramString1, String paramString2);
  
  public abstract Set getGroups();
  
  public abstract String getProfileString(String paramString) throws SDKException;
  
  public abstract void setProfileString(String paramString1, String paramString2);
  
  public abstract void removeProfileString(String paramString) throws SDKException;
  
  public abstract IUserAliases getAliases();
  
  public abstract String getEmailAddress() throws SDKException;
  
  public abstract void setEmailAddress(String paramString);
  
  public abstract boolean hasSecondaryCredential(String paramString) throws SDKException;
  
  public abstract void addSecondaryCredential(String paramString1, String paramString2) throws SDKException;
  
  public abstract void removeSecondaryCredential(String paramString) throws SDKException;
}
