/*
 * Keeps enterprise authentication settings as typed entries in an info object's property bag.
 * initialize marks the object as a system object under parent id 26 and installs the class's
 * encrypter on the bag. Accessors then go through getIntProperty, getBooleanProperty,
 * setIntProperty and setBooleanProperty. Those two getters throw PropertyNotFound for an absent id
 * and Unexpected for a value of the wrong type. The trusted-authentication flag and trusted
 * principal valid time instead default to false and 0. The shared secret is added with a flag
 * argument and only checked for emptiness after decryption.
 */
package com.dranetor.sdk.plugin.authentication.enterprise.internal;

import com.dranetor.celib.encryption.Encrypter;
import com.dranetor.celib.encryption.EncrypterFactory;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.authentication.enterprise.IsecEnterprise;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

 class EnterpriseSecurityObject extends AbstractInfoObject implements IsecEnterprise
 {

  /**
   * Each call sets the system flag, PARENT_ID and ENCRYPTER after the base initialization. The
   * cast requires properties() to return an SDKPropertyBag, otherwise a ClassCastException is
   * thrown.
   */
  public void initialize(ISecuritySession securitySession, IInfoObjects parent, ObjectID_Ex objectID, short virtual) throws SDKException
  {
    super.initialize(securitySession, parent, objectID, virtual);
    setProperty(PropertyIDs.SI_SYSTEM_OBJECT, Boolean.TRUE);
    setProperty(PropertyIDs.SI_PARENTID, PARENT_ID);
    ((SDKPropertyBag) properties()).setEncrypter(ENCRYPTER);
  }

  public int getMaxPasswordAge()
  {
    return getIntProperty(PropertyIDs.SI_MAX_PASSWORD_AGE);
  }

  public void setMaxPasswordAge(int maxPasswordAge)
  {
    setIntProperty(PropertyIDs.SI_MAX_PASSWORD_AGE,maxPasswordAge);
  }

  public boolean isPasswordAgeEnforced()
  {
    return getBooleanProperty(PropertyIDs.SI_ENFORCE_MAX_PASSWORD_AGE);
  }

  public void setMaxPasswordAgeEnforced(boolean isPasswordAgeEnforced)
  {
    setBooleanProperty(PropertyIDs.SI_ENFORCE_MAX_PASSWORD_AGE,isPasswordAgeEnforced);
  }

  public int getMinPasswordLength()
  {
    return getIntProperty(PropertyIDs.SI_MIN_PASSWORD_LENGTH);
  }

  public void setMinPasswordLength(int minPasswordLength)
  {
    setIntProperty(PropertyIDs.SI_MIN_PASSWORD_LENGTH,minPasswordLength);
  }

  public boolean isMinPasswordLengthEnforced()
  {
    return getBooleanProperty(PropertyIDs.SI_ENFORCE_MIN_PASSWORD_LENGTH);
  }

  public void setMinPasswordLengthEnforced(boolean isMinPasswordLengthEnforced)
  {
    setBooleanProperty(PropertyIDs.SI_ENFORCE_MIN_PASSWORD_LENGTH,isMinPasswordLengthEnforced);
  }

  public int getUnableToRepeatNPasswords()
  {
    return getIntProperty(PropertyIDs.SI_UNABLE_TO_REPEAT_LAST_N_PASSWORDS);
  }

  public void setUnableToRepeatNPasswords(int unableToRepeatNPasswords)
  {
    setIntProperty(PropertyIDs.SI_UNABLE_TO_REPEAT_LAST_N_PASSWORDS,unableToRepeatNPasswords);
  }

  public boolean isUnableToRepeatNPasswordsEnforced()
  {
    return getBooleanProperty(PropertyIDs.SI_ENFORCE_UNABLE_TO_REPEAT_LAST_N_PASSWORDS);
  }

  public void setUnableToRepeatNPasswordsEnforced(boolean isUnableToRepeatNPasswordsEnforced)
  {
   setBooleanProperty(PropertyIDs.SI_ENFORCE_UNABLE_TO_REPEAT_LAST_N_PASSWORDS,isUnableToRepeatNPasswordsEnforced);
  }

  public int getReenableAccountTime()
  {
    return getIntProperty(PropertyIDs.SI_REENABLE_ACCOUNT_TIME);
  }

  public void setReenableAccountTime(int reenableAccountTime)
  {
  setIntProperty(PropertyIDs.SI_REENABLE_ACCOUNT_TIME,reenableAccountTime);
  }

  public boolean isReenableAccountTimeEnforced()
  {
    return getBooleanProperty(PropertyIDs.SI_ENFORCE_REENABLE_ACCOUNT_TIME);
  }

  public void setReenableAccountTimeEnforced(boolean isReenableAccountTimeEnforced)
  {
   setBooleanProperty(PropertyIDs.SI_ENFORCE_REENABLE_ACCOUNT_TIME,isReenableAccountTimeEnforced);
  }

  public int getMinTimeBetweenPasswordChanges()
  {
    return getIntProperty(PropertyIDs.SI_MIN_TIME_BETWEEN_PASSWORD_CHANGES);
  }

  public void setMinTimeBetweenPasswordChanges(int minTimeBetweenPasswordChanges)
  {
  setIntProperty(PropertyIDs.SI_MIN_TIME_BETWEEN_PASSWORD_CHANGES,minTimeBetweenPasswordChanges);
  }

  public boolean isAccountDisabledAfterNFailedLogins()
  {
    return getBooleanProperty(PropertyIDs.SI_DISABLE_ACCOUNT_AFTER_N_FAILED_LOGINS);
  }

  public void setAccountDisabledAfterNFailedLogins(boolean isAccountDisabledAfterNFailedLogins)
  {
   setBooleanProperty(PropertyIDs.SI_DISABLE_ACCOUNT_AFTER_N_FAILED_LOGINS,isAccountDisabledAfterNFailedLogins);
  }

  public int getMaxNumberOfAttempts()
  {
    return getIntProperty(PropertyIDs.SI_MAX_NUMBER_OF_ATTEMPTS);
  }

  public void setMaxNumberOfAttempts(int maxNumberOfAttempts)
  {
    setIntProperty(PropertyIDs.SI_MAX_NUMBER_OF_ATTEMPTS,maxNumberOfAttempts);
  }

  /**
   * Backed by the SI_FAILED_LOGIN_COUNTER_RESET_TIME property, the same id the setter below
   * writes.
   */
  public int getResetLogonAttemptCount()
  {
    return getIntProperty(PropertyIDs.SI_FAILED_LOGIN_COUNTER_RESET_TIME);
  }

  public void setResetLogonAttemptCount(int resetLogonAttemptCount)
  {
   setIntProperty(PropertyIDs.SI_FAILED_LOGIN_COUNTER_RESET_TIME,resetLogonAttemptCount);
  }

  public boolean isMixedCaseEnforced()
  {
    return getBooleanProperty(PropertyIDs.SI_FORCE_MIXED_CASE);
  }

  public void setMixedCaseEnforced(boolean isMixedCaseEnforced)
  {
   setBooleanProperty(PropertyIDs.SI_FORCE_MIXED_CASE,isMixedCaseEnforced);
  }

  public boolean isTrustedAuthenticationEnabled()
  {
  // Unlike the other boolean getters, an absent property reads as false instead of throwing
  // PropertyNotFound. A present non-Boolean value still throws Unexpected.
  IProperty prop = getProperty(PropertyIDs.SI_TRUSTED_AUTH_ENABLED);
  if (prop != null)
  {
   Object obj = prop.getValue();
   if (obj instanceof Boolean)
    return ((Boolean) obj).booleanValue();
   throw new SDKRuntimeException.Unexpected();
   }
   return false;
  }

  public void setTrustedAuthenticationEnabled(boolean isTrustedAuthenticationEnabled)
  {
   setBooleanProperty(PropertyIDs.SI_TRUSTED_AUTH_ENABLED,isTrustedAuthenticationEnabled);
  }

  public void setSharedSecret(String value) throws SDKException
  {
   // Null, empty and whitespace-only values are rejected with InvalidArg, but an accepted value is
   // stored untrimmed.
   if (value == null || value.trim().length() == 0)
    throw new SDKException.InvalidArg("value");
    // Unlike the other setters, this adds the entry to the bag directly with a flag argument
    // instead of calling setProperty.
    properties().add(PropertyIDs.SI_SHARED_SECRET,value,25165824);
  }

  
  public boolean isSharedSecretNotEmpty()throws SDKException
  {
  boolean isNotEmpty = false;
  IProperty prop = getProperty(PropertyIDs.SI_SHARED_SECRET);
  if (prop != null)
  {
  // The stored value is cast to String, so a value of another type throws ClassCastException.
  String secret = (String) prop.getValue();
  // Any decryption result other than the empty string, null included, counts as not empty. An
  // absent property counts as empty.
  if (!"".equals(ENCRYPTER.decrypt(secret)))
  isNotEmpty = true;
  }
  return isNotEmpty;
  }
 
  public int getTrustedPrincipalValidTime() throws SDKException
  {
  IProperty prop = getProperty(PropertyIDs.SI_TRUSTEDUSER_VALIDMS);
  if (prop != null)
  {
   Object obj = prop.getValue();
   // An absent property reads as 0. A present non-Integer value throws the unchecked Unexpected
   // rather than the declared SDKException.
   if (obj instanceof Integer)
    return ((Integer) obj).intValue();
    throw new SDKRuntimeException.Unexpected();
  }
    return 0;
  }

  public void setTrustedPrincipalValidTime(int value) 
  {
   setIntProperty(PropertyIDs.SI_TRUSTEDUSER_VALIDMS,value);
  }

  
  /**
   * Used by every int getter except getTrustedPrincipalValidTime. An absent id throws
   * PropertyNotFound with the name from PropertyIDs.idToName, and a non-Integer value throws
   * Unexpected.
   */
  private int getIntProperty(Integer pid)
  {
   IProperty prop = getProperty(pid);
   if (prop != null)
   {
    Object obj = prop.getValue();
    if (obj instanceof Integer)
     return ((Integer) obj).intValue();

    throw new SDKRuntimeException.Unexpected();
   }
  throw new SDKRuntimeException.PropertyNotFound(PropertyIDs.idToName(pid));
 }

 /**
  * Same rules for Boolean values, used by every boolean getter except
  * isTrustedAuthenticationEnabled.
  */
 private boolean getBooleanProperty(Integer pid)
 {
  IProperty prop = getProperty(pid);
  if (prop != null)
  {
   Object obj = prop.getValue();
   if (obj instanceof Boolean)
    return ((Boolean) obj).booleanValue();
   throw new SDKRuntimeException.Unexpected();
  }
  throw new SDKRuntimeException.PropertyNotFound(PropertyIDs.idToName(pid));
 }

 private void setIntProperty(Integer pid,int val)
 {
     // Stores an Integer, the type getIntProperty checks for.
     setProperty(pid, new Integer(val));
 }

 private void setBooleanProperty(Integer pid,boolean val)
 {
  // Stores one of the two shared Boolean constants, the type getBooleanProperty checks for.
  setProperty(pid, val ? Boolean.TRUE : Boolean.FALSE);
 }

   /**
    * Static fields are set when the class initializes, so PARENT_ID and ENCRYPTER hold their
    * values before any instance method runs, even though they are declared last.
    */
   static final private Integer PARENT_ID = new Integer(26);

   /**
    * This one factory-supplied instance both goes to the property bag in initialize and decrypts
    * the shared secret in isSharedSecretNotEmpty.
    */
   private static final Encrypter ENCRYPTER = EncrypterFactory.getEncrypter();
  }
