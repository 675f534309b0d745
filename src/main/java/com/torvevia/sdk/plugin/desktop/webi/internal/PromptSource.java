/*
 * Supplies a WebiPromptList. WebiImpl builds it through its processing helper.
 */
package com.torvevia.sdk.plugin.desktop.webi.internal;

import com.dranetor.sdk.exception.SDKException;

public abstract interface PromptSource 
{
  public abstract WebiPromptList getPromptList(boolean full)
    throws SDKException;
}
