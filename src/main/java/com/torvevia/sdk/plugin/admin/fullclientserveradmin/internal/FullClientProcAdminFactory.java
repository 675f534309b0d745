package com.torvevia.sdk.plugin.admin.fullclientserveradmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * @brief This class is used by the SDK to create the Full Client Procedural instance administrator
 *
 */
public class FullClientProcAdminFactory implements IPluginFactory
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
    // Comparing from the constant side means a null type is reported as PluginNotFound rather than
    // throwing NullPointerException.
    if ("admin".equals(type))
    {
      // Create the Full Client Procedural administrator service.
      return new FullClientProcAdminService();
    }
    else
    {
      // Only "admin" is served. Any other type, including null, ends here with the requested type
      // appended to the plugin name.
      throw new SDKException.PluginNotFound("CrystalEnterprise.FullClientProcAdmin." + type);
    }
  }
}
