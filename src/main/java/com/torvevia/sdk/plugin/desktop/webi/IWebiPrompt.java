/*
 * Read-only view of one prompt: its name, its values and its data providers, each returned as an
 * untyped List.
 */
package com.torvevia.sdk.plugin.desktop.webi;

import com.dranetor.sdk.exception.SDKException;

import java.util.List;

public abstract interface IWebiPrompt 
{
  public abstract String getName()
    throws SDKException;

  public abstract List getValues()
    throws SDKException;

  public abstract List getDataProviders()
    throws SDKException;
}
