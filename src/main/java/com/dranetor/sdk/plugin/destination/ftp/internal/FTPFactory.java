/*
 * Creates a fresh FTPObject for the plugin key "desktop". Any other key fails with PluginNotFound
 * naming that key, and a null key throws NullPointerException.
 */
package com.dranetor.sdk.plugin.destination.ftp.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class FTPFactory
  implements IPluginFactory
{
  public Object makePlugin(String pluginKey)
    throws SDKException
  {
    if (pluginKey.equals("desktop")) return new FTPObject();
    throw new SDKException.PluginNotFound("CrystalEnterprise.FTP." + pluginKey);
  }
}
