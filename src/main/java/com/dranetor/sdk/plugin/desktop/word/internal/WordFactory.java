/*
 * Creates a fresh WordObject for the plugin key "desktop". Every other key fails with
 * PluginNotFound naming that key, and a null key throws NullPointerException.
 */
package com.dranetor.sdk.plugin.desktop.word.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class WordFactory
  implements IPluginFactory
{
  public Object makePlugin(String pluginKey)
    throws SDKException
  {
    if (pluginKey.equals("desktop")) return new WordObject();
    throw new SDKException.PluginNotFound("CrystalEnterprise.Word." + pluginKey);
  }
}
