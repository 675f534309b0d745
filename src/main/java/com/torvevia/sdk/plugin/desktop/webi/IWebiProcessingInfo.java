/*
 * Processing settings for a Webi document, added to the viewing server group settings: a precache
 * flag for each of three formats, the precache types, the format options, the prompts, prompting
 * on viewing, and a user input locale. Each boolean setter declares no checked exception, while
 * its getter declares SDKException.
 */
package com.torvevia.sdk.plugin.desktop.webi;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IViewingServerGroupInfo;

import java.util.List;

public abstract interface IWebiProcessingInfo extends IViewingServerGroupInfo 
{
  /**
   * After WebiImpl.initialize, this flag and the PDF, XLS and prompt-on-viewing flags start out
   * false.
   */
  public abstract boolean isPreCacheHTMLEnabled()
    throws SDKException;

  public abstract void setPreCacheHTMLEnabled(boolean paramBoolean);

  public abstract boolean isPreCachePDFEnabled()
    throws SDKException;

  public abstract void setPreCachePDFEnabled(boolean paramBoolean);

  public abstract boolean isPreCacheXLSEnabled()
    throws SDKException;

  public abstract void setPreCacheXLSEnabled(boolean paramBoolean);

  public abstract IPrecacheTypes getPrecacheTypes()
    throws SDKException;

  public abstract IWebiFormatOptions getWebiFormatOptions();

  public abstract boolean isPromptOnDemandViewing()
    throws SDKException;

  public abstract void setPromptOnDemandViewing(boolean paramBoolean);

  public abstract boolean hasPrompts()
    throws SDKException;

  public abstract List getPrompts()
    throws SDKException;

  public abstract String getUserInputLocaleName()
    throws SDKException;

  public abstract void setUserInputLocaleName(String paramString)
    throws SDKException;
}
