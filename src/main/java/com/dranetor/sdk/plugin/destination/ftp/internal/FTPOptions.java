/*
 * View over an FTP schedule-options PropertyBag. Each accessor maps to one property ID in the bag
 * given to setBag, which must be called before anything else. The password is split into a stored
 * credential and a masked display value. The file list is created in the bag on first request.
 */
package com.dranetor.sdk.plugin.destination.ftp.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.destination.ftp.IFTPOptions;
import com.dranetor.sdk.plugin.destination.files.DestinationFileList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.List;

class FTPOptions
  implements IFTPOptions
{
  private PropertyBag bag;

  void setBag(PropertyBag bag)
  {
    this.bag = bag;
  }

  public String getServerName() {
    return this.bag.getString(PropertyIDs.SI_SERVER_NAME);
  }

  public void setServerName(String name) {
    this.bag.setProperty(PropertyIDs.SI_SERVER_NAME, name);
  }

  /**
   * getInt reads the stored Integer; options created by FTPObject start at 21.
   */
  public int getPort() {
    return this.bag.getInt(PropertyIDs.SI_PORT);
  }

  /**
   * Stored as an Integer, as FTPObject seeds it. getPort reads it back with getInt.
   */
  public void setPort(int port) {
    this.bag.setProperty(PropertyIDs.SI_PORT, new Integer(port));
  }

  public String getUserName() {
    return this.bag.getString(PropertyIDs.SI_USERNAME);
  }

  public void setUserName(String name) {
    this.bag.setProperty(PropertyIDs.SI_USERNAME, name);
  }

  /**
   * For example "abc" stores the value under SI_CRED_KEY and the mask under SI_PASSWORD, while ""
   * leaves both empty.
   */
  public void setPassword(String password)
  {
    this.bag.addItem(PropertyIDs.SI_CRED_KEY, password, 25165824);
    this.bag.addItem(PropertyIDs.SI_PASSWORD, "".equals(password) ? "" : "********", 0);
  }

  public String getAccount()
  {
    return this.bag.getString(PropertyIDs.SI_ACCOUNT);
  }

  public void setAccount(String account)
  {
    this.bag.setProperty(PropertyIDs.SI_ACCOUNT, account);
  }

  public List getDestinationFiles()
  {
    // A missing file list is added as an array, so each call returns a new DestinationFileList
    // over the same bag.
    PropertyBag files = this.bag.getPropertyBag(PropertyIDs.SI_OUTPUT_FILES);
    if (files == null)
    {
      files = this.bag.addArray(PropertyIDs.SI_OUTPUT_FILES).getPropertyBag();
    }
    return new DestinationFileList(files);
  }

  public boolean isPasswordNotEmpty() throws SDKException
  {
    Property credkey = this.bag.getItem(PropertyIDs.SI_CRED_KEY);
    // Decrypts with the encrypter FTPObject attached; a missing credential yields false without
    // decrypting.
    return (credkey != null) && 
      (!"".equals(this.bag.getEncrypter().decrypt((String)credkey.getValue())));
  }

  public boolean isPasswordSet() throws SDKException {
    return this.bag.getItem(PropertyIDs.SI_CRED_KEY) != null;
  }
}
