/*
 * Adds document-level accessors to the processing-info contract: the universes as an untyped Set,
 * and a content locale that can be read and set.
 */
package com.torvevia.sdk.plugin.desktop.webi;

import com.dranetor.sdk.exception.SDKException;

import java.util.Set;

public abstract interface IWebiBase extends IWebiProcessingInfo 
{
  public abstract Set getUniverses()
    throws SDKException;

  public abstract String getContentLocale()
    throws SDKException;

  public abstract void setContentLocale(String paramString)
    throws SDKException;
}
