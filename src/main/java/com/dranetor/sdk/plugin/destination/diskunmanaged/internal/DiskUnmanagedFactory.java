/*
 * Creates a fresh DiskUnmanagedObject for the plugin key "desktop". Any other key fails with
 * PluginNotFound naming that key, and a null key throws NullPointerException.
 */
package com.dranetor.sdk.plugin.destination.diskunmanaged.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class DiskUnmanagedFactory
  implements IPluginFactory
{
  public Object makePlugin(String pluginKey)
    throws SDKException
  {
    if (pluginKey.equals("desktop")) return new DiskUnmanagedObject();
    throw new SDKException.PluginNotFound("CrystalEnterprise.DiskUnmanaged." + pluginKey);
  }
}
