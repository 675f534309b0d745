/*
 * Contract for FTP schedule options: server, port, user name, account, output files and a
 * password. The two checks differ: isPasswordSet asks only whether a credential entry exists,
 * while isPasswordNotEmpty also requires a non-empty value.
 */
package com.dranetor.sdk.plugin.destination.ftp;

import com.dranetor.sdk.exception.SDKException;

import java.util.List;

/**
 * The password is write-only.
 */
public abstract interface IFTPOptions
{
  public abstract String getServerName();

  public abstract void setServerName(String paramString);

  public abstract int getPort();

  public abstract void setPort(int paramInt);

  public abstract String getUserName();

  public abstract void setUserName(String paramString);

  public abstract void setPassword(String paramString);

  public abstract boolean isPasswordSet()
    throws SDKException;

  public abstract boolean isPasswordNotEmpty()
    throws SDKException;

  public abstract String getAccount();

  public abstract void setAccount(String paramString);

  public abstract List getDestinationFiles();
}
