/*
 * Holds an output format as an int taken from the nested CeWebiFormat constants 0 to 2. setFormat
 * can throw SDKException, and getFormat declares no exception.
 */
package com.torvevia.sdk.plugin.desktop.webi;

import com.dranetor.sdk.exception.SDKException;

public abstract interface IWebiFormatOptions 
{
  public static abstract interface CeWebiFormat
  {
    public static final int Webi = 0;
    public static final int EXCEL = 1;
    public static final int PDF = 2;
  }

  public abstract int getFormat();

  public abstract void setFormat(int paramInt)
    throws SDKException;
}
