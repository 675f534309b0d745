/*
 * Contract for reading and writing a destination's user name, its write-only password and its
 * output file list. Both password checks may throw SDKException.
 */
package com.dranetor.sdk.plugin.destination.diskunmanaged;

import com.dranetor.sdk.exception.SDKException;

import java.util.List;

public abstract interface IDiskUnmanagedOptions
{
  public abstract String getUserName();

  public abstract void setUserName(String paramString);

  public abstract void setPassword(String paramString);

  public abstract boolean isPasswordSet()
    throws SDKException;

  public abstract boolean isPasswordNotEmpty()
    throws SDKException;

  public abstract List getDestinationFiles();
}
