/*
 * Wraps a report's database logon settings kept in one PropertyBag: the original server, database
 * and user, a parallel set of custom values, password masks and credential keys, table prefixes
 * and a few flags. Custom setters are blocked when the bag marked the logon as not customizable at
 * construction. A password is written as a mask under the password id, with the password itself
 * under a separate credential key. getConnectionInfo runs that key through passwordDecryptor and
 * chooses original or custom values by SI_USE_ORIGINALDS. refresh, called as a ReportRefresher,
 * trims the target properties and may mask this bag's password.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.encryption.BasicCipher;
import com.dranetor.celib.encryption.CipherFactory;
import com.dranetor.celib.encryption.IStringCipher;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.ILogger;
import com.dranetor.celib.trace.LoggerManager;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.plugin.desktop.common.IReportLogon;
import com.dranetor.sdk.plugin.desktop.common.IReportRefreshOptions;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.ISDKSet;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.HashMap;

class ReportLogon
  implements IReportLogon, ReportRefresher
{
  private static final ILogger LOGGER = LoggerManager.getLogger("com.dranetor.sdk.plugin.desktop.common.internal.ReportLogon");
  private PropertyBag bag;

  /**
   * passwordDecryptor is applied when building ConnectionInfo. passwordEncryptor is applied when
   * masking and when testing whether a password is non-empty.
   */
  private static final IStringCipher passwordDecryptor = CipherFactory.getCipher();
  private static final IStringCipher passwordEncryptor = new BasicCipher();

  /**
   * Placeholder written in place of any non-empty password; empty passwords stay empty.
   */
  private static final String PASSWORD_MASK = "********";
  /**
   * Fixed at construction, so later changes to SI_ISCUSTOMIZABLE in the bag do not affect it.
   */
  private final boolean readOnly;
  /**
   * Server type names, indexed by the numbers that getServerType and setCustomServerType use.
   * Entry 0 is the empty string, so an empty stored type reads as 0.
   */
  private static final String[] DB_TYPE_NAMES = { "", "crdb_odbc", "crdb_oracle", "crdb_p2sdb2", "crdb_p2ssyb10", "crdb_p2sifmx" };

  public ReportLogon(PropertyBag theBag)
  {
    this.bag = theBag;
    boolean ro = false;
    // A missing customizable flag raises SDKException, which is swallowed here, leaving the logon
    // writable.
    try {
      ro = !isCustomizable();
    }
    catch (SDKException localSDKException)
    {
    }
    this.readOnly = ro;
  }

  private Object getPropertyValue(Integer propertyID) throws SDKException
  {
    Property property = this.bag.getItem(propertyID);
    if (property == null) {
      throw new SDKException.PropertyNotFound(propertyID);
    }
    return property.getValue();
  }

  // Returns 1000 when the name matches no known database type.
  private int getServerTypeIndex(String serverType) {
    // Case-insensitive linear match. For example, "CRDB_ORACLE" gives 2.
    for (int idx = 0; idx < DB_TYPE_NAMES.length; idx++) {
      if (serverType.compareToIgnoreCase(DB_TYPE_NAMES[idx]) == 0) {
        return idx;
      }
    }
    return 1000;
  }

  public String getDatabaseName() throws SDKException
  {
    return (String)getPropertyValue(PropertyIDs.SI_DB);
  }

  public void setDatabaseName(String databaseName) {
    // The original server, database and subreport fields cannot be set here; only the user,
    // password, prompt flag and custom values can.
    throw new UnsupportedOperationException();
  }

  public void setPassword(String password)
  {
    // The password goes under the credential key with the extra flag value. The visible password
    // id gets only the mask, or "" when the password is empty.
    this.bag.addItem(PropertyIDs.SI_CRED_KEY, password, 25165824);

    this.bag.setProperty(PropertyIDs.SI_PASSWORD, "".equals(password) ? "" : "********");
  }

  public boolean isPromptOnDemandViewing() throws SDKException
  {
    return ((Boolean)getPropertyValue(PropertyIDs.SI_PROMPT_USER_VIEWING)).booleanValue();
  }

  public void setPromptOnDemandViewing(boolean value)
  {
    this.bag.addItem(PropertyIDs.SI_PROMPT_USER_VIEWING, new Boolean(value), 0);
  }

  public String getServerName() throws SDKException
  {
    return (String)getPropertyValue(PropertyIDs.SI_SERVER);
  }

  public void setServerName(String serverName) {
    throw new UnsupportedOperationException();
  }

  public String getSubReportName() throws SDKException {
    return (String)getPropertyValue(PropertyIDs.SI_SUBREPORTNAME);
  }

  public void setSubReportName(String subReportName) {
    throw new UnsupportedOperationException();
  }

  public String getUserName() throws SDKException {
    return (String)getPropertyValue(PropertyIDs.SI_USER);
  }

  public void setUserName(String userName) {
    this.bag.addItem(PropertyIDs.SI_USER, userName, 0);
  }

  public int getServerType() throws SDKException {
    return getServerTypeIndex((String)getPropertyValue(PropertyIDs.SI_SERVER_TYPE));
  }

  public String getCustomServerName() throws SDKException {
    return (String)getPropertyValue(PropertyIDs.SI_CUSTOM_SERVER);
  }

  public void setCustomServerName(String customServerName) throws SDKException {
    if (this.readOnly) throw new SDKException.PropertyReadOnly(PropertyIDs.SI_CUSTOM_SERVER);
    this.bag.addItem(PropertyIDs.SI_CUSTOM_SERVER, customServerName, 0);
  }

  public String getCustomDatabaseName() throws SDKException {
    return (String)getPropertyValue(PropertyIDs.SI_CUSTOM_DB);
  }

  public void setCustomDatabaseName(String customDatabaseName) throws SDKException {
    if (this.readOnly) throw new SDKException.PropertyReadOnly(PropertyIDs.SI_CUSTOM_DB);
    this.bag.addItem(PropertyIDs.SI_CUSTOM_DB, customDatabaseName, 0);
  }

  public String getCustomUserName() throws SDKException {
    return (String)getPropertyValue(PropertyIDs.SI_CUSTOM_USER);
  }

  public void setCustomUserName(String customUserName) throws SDKException {
    if (this.readOnly) throw new SDKException.PropertyReadOnly(PropertyIDs.SI_CUSTOM_USER);
    this.bag.addItem(PropertyIDs.SI_CUSTOM_USER, customUserName, 0);
  }

  public void setCustomPassword(String password) throws SDKException
  {
    if (this.readOnly) throw new SDKException.PropertyReadOnly(PropertyIDs.SI_CUSTOM_PASSWORD);
    this.bag.addItem(PropertyIDs.SI_CUSTOM_CRED_KEY, password, 25165824);

    this.bag.addItem(PropertyIDs.SI_CUSTOM_PASSWORD, "".equals(password) ? "" : "********", 0);
  }

  public int getCustomServerType() throws SDKException
  {
    return getServerTypeIndex((String)getPropertyValue(PropertyIDs.SI_CUSTOM_SERVER_TYPE));
  }

  public void setCustomServerType(int dbType) throws SDKException
  {
    // The range is checked before the read-only check, so an out-of-range type throws InvalidArg
    // even on a read-only logon.
    if ((dbType < 0) || (dbType >= DB_TYPE_NAMES.length)) {
      throw new SDKException.InvalidArg(dbType);
    }
    if (this.readOnly) throw new SDKException.PropertyReadOnly(PropertyIDs.SI_CUSTOM_SERVER_TYPE);
    this.bag.addItem(PropertyIDs.SI_CUSTOM_SERVER_TYPE, DB_TYPE_NAMES[dbType], 0);
  }

  public String getCustomDatabaseDLLName() throws SDKException
  {
    // Shares SI_CUSTOM_SERVER_TYPE with the custom server type, so setting either overwrites the
    // other. For example, after setCustomServerType(1) this returns "crdb_odbc".
    return (String)getPropertyValue(PropertyIDs.SI_CUSTOM_SERVER_TYPE);
  }

  public ConnectionInfo getConnectionInfo() throws SDKException
  {
    ConnectionInfo returnValue = new ConnectionInfo();
    com.dranetor.sdk.occa.report.lib.PropertyBag attrib = new com.dranetor.sdk.occa.report.lib.PropertyBag();
    // Uses either the original server, database, user and credential key or their custom
    // counterparts. Any missing property in the chosen branch raises PropertyNotFound.
    if (isOriginalDataSource())
    {
      ((HashMap)attrib).put("Server Name", getServerName());
      ((HashMap)attrib).put("Database Name", getDatabaseName());
      returnValue.setUserName(getUserName());
      String password = passwordDecryptor.transform((String)getPropertyValue(PropertyIDs.SI_CRED_KEY));

      returnValue.setPassword(password);
    }
    else
    {
      ((HashMap)attrib).put("Server Name", getCustomServerName());
      ((HashMap)attrib).put("Database Name", getCustomDatabaseName());
      returnValue.setUserName(getCustomUserName());
      String password = passwordDecryptor.transform((String)getPropertyValue(PropertyIDs.SI_CUSTOM_CRED_KEY));

      returnValue.setPassword(password);
    }

    returnValue.setAttributes(attrib);
    return returnValue;
  }

  public void setCustomDatabaseDLLName(String customDatabaseDLLName) throws SDKException
  {
    if (this.readOnly) throw new SDKException.PropertyReadOnly(PropertyIDs.SI_CUSTOM_SERVER_TYPE);
    this.bag.addItem(PropertyIDs.SI_CUSTOM_SERVER_TYPE, customDatabaseDLLName, 0);
  }

  public boolean isOriginalDataSource() throws SDKException
  {
    return ((Boolean)getPropertyValue(PropertyIDs.SI_USE_ORIGINALDS)).booleanValue();
  }

  public void setOriginalDataSource(boolean originalDataSource)
    throws SDKException
  {
    if (this.readOnly) throw new SDKException.PropertyReadOnly(PropertyIDs.SI_USE_ORIGINALDS);
    this.bag.addItem(PropertyIDs.SI_USE_ORIGINALDS, new Boolean(originalDataSource), 0);
  }

  public boolean isOLAPDataSource() throws SDKException
  {
    return ((Boolean)getPropertyValue(PropertyIDs.SI_OLAP_DS)).booleanValue();
  }

  public ISDKSet getReportTablePrefixes()
    throws SDKException
  {
    PropertyBag tablePrefixBag = (PropertyBag)getPropertyValue(PropertyIDs.SI_TABLEPREFIXES);

    return new TablePrefixSet(tablePrefixBag);
  }

  public void refresh(IProperties properties, IReportRefreshOptions options)
    throws SDKException
  {
    // Unless option 32 is enabled, the user name is copied in from this bag, the password and
    // credential key are removed from the target, and this bag's own password is masked.
    // getUserName throws if this bag has no user.
    if (!options.isOptionEnabled(32)) {
      properties.setProperty(PropertyIDs.SI_USER, getUserName());
      ((PropertyBag)properties).removeLocal(PropertyIDs.SI_CRED_KEY);
      ((PropertyBag)properties).removeLocal(PropertyIDs.SI_PASSWORD);

      maskPassword(PropertyIDs.SI_PASSWORD, PropertyIDs.SI_CRED_KEY);
    }

    // Custom connection values, the original-data-source choice and the prompt flag are removed
    // from the target in every case.
    PropertyBag bag = (PropertyBag)properties;
    bag.removeLocal(PropertyIDs.SI_CUSTOM_DB);
    bag.removeLocal(PropertyIDs.SI_CUSTOM_USER);
    bag.removeLocal(PropertyIDs.SI_CUSTOM_CRED_KEY);
    bag.removeLocal(PropertyIDs.SI_CUSTOM_PASSWORD);
    bag.removeLocal(PropertyIDs.SI_CUSTOM_SERVER);
    bag.removeLocal(PropertyIDs.SI_CUSTOM_SERVER_TYPE);
    bag.removeLocal(PropertyIDs.SI_USE_ORIGINALDS);
    bag.removeLocal(PropertyIDs.SI_PROMPT_USER_VIEWING);

    // Table prefixes are read from this bag, which must hold SI_TABLEPREFIXES. The refresh is
    // passed on to the nested SI_TABLEPREFIXES bag of the target.
    ISDKSet tablePrefixes = getReportTablePrefixes();
    if ((tablePrefixes instanceof ReportRefresher))
    {
      ((ReportRefresher)tablePrefixes).refresh((IProperties)((PropertyBag)properties).getPropertyBag(PropertyIDs.SI_TABLEPREFIXES), options);
    }
  }

  public boolean isCustomizable()
    throws SDKException
  {
    return ((Boolean)getPropertyValue(PropertyIDs.SI_ISCUSTOMIZABLE)).booleanValue();
  }

  public boolean isCustomPasswordNotEmpty()
    throws SDKException
  {
    return hasPasswordValue(PropertyIDs.SI_CUSTOM_PASSWORD);
  }

  public boolean isCustomPasswordSet()
    throws SDKException
  {
    // Tests presence only, so an empty password still counts as set, unlike
    // isCustomPasswordNotEmpty.
    return hasProperty(PropertyIDs.SI_CUSTOM_PASSWORD);
  }

  public boolean isPasswordNotEmpty()
    throws SDKException
  {
    return hasPasswordValue(PropertyIDs.SI_PASSWORD);
  }

  public boolean isPasswordSet()
    throws SDKException
  {
    return hasProperty(PropertyIDs.SI_PASSWORD);
  }

  public boolean isSSOEnabled() throws SDKException {
    Property property = this.bag.getItem(PropertyIDs.SI_SSO_ENABLED);
    // An absent flag reads as false.
    return property == null ? false : ((Boolean)property.getValue()).booleanValue();
  }

  public void setSSOEnabled(boolean ssoEnabled) {
    this.bag.setProperty(PropertyIDs.SI_SSO_ENABLED, ssoEnabled);
  }

  private boolean hasProperty(Integer propertyID) {
    Property property = this.bag.getItem(propertyID);
    return property != null;
  }

  /**
   * Empty gives false and the mask gives true, both without any transform. Any other string counts
   * as non-empty unless passwordEncryptor turns it into an empty string. An absent property gives
   * false.
   */
  private boolean hasPasswordValue(Integer propertyID) {
    Property property = this.bag.getItem(propertyID);
    if (property != null) {
      String password = (String)property.getValue();
      if (password.length() == 0) {
        return false;
      }
      if ("********".equals(password)) {
        return true;
      }

      return !"".equals(passwordEncryptor.transform(password));
    }
    return false;
  }

  // Replaces a plain password with the mask and stores its encoded form under the credential key.
  private void maskPassword(Integer propertyID, Integer credKey)
  {
    Property property = this.bag.getItem(propertyID);
    if (property != null) {
      String password = (String)property.getValue();
      // An already masked value is left alone, so repeat calls do not overwrite the credential key
      // with a transform of the mask.
      if (!"********".equals(password)) {
        this.bag.setProperty(propertyID, "".equals(password) ? "" : "********");

        String hashedPassword = passwordEncryptor.transform(password);
        this.bag.addItem(credKey, hashedPassword, 25165824);
      }
    }
  }
}
