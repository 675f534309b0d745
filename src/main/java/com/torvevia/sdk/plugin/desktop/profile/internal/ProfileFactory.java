/*
 * Plugin factory that returns a new Profile for the "desktop" kind. Any other kind throws
 * PluginNotFound with the kind appended to the plugin name.
 */
package com.torvevia.sdk.plugin.desktop.profile.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * Profile factory
 */
public class ProfileFactory implements IPluginFactory
{
  public ProfileFactory()
  {
  }

  /**
   * @see com.dranetor.sdk.occa.pluginmgr.IPluginFactory#makePlugin(java.lang.String)
   */
  public Object makePlugin(String plugKind)
    throws SDKException
  {
    // A null plugKind throws NullPointerException, because equals is called on it.
    if (plugKind.equals("desktop"))
    {
      return new Profile();
    }
    else
    {
      throw new SDKException.PluginNotFound("CrystalEnterprise.Profile." + plugKind);
    }
  }
}
