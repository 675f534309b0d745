package com.torvevia.sdk.plugin.admin.fullclientserveradmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * @brief This class is used by the SDK to create a FullClientCacheAdmin

 */
public class FullClientCacheAdminFactory implements IPluginFactory
{
  /**
   * Create a plugin of a specifc kind that will be used to administrate the
   * a particular server.
   *
   * @p type: "admin"
   *
   */
  public Object makePlugin(String type) throws SDKException
  {
    // Comparing from the constant side means a null type falls through to PluginNotFound instead
    // of throwing NullPointerException.
    if ("admin".equals(type))
    {
      return new FullClientCacheAdminService();
    }
    else
    {
      // The requested type is appended to the plugin name, so a null type is reported as
      // "...FullClientCacheAdmin.null".
      throw new SDKException.PluginNotFound( "CrystalEnterprise.FullClientCacheAdmin." + type);
    }
  }
}
