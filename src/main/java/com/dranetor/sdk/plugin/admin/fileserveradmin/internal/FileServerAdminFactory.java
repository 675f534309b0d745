/*
 * Builds file server admin plugins: makePlugin returns a new FileServerAdmin only for the URI
 * "admin", and any other URI raises PluginNotFound naming the prefixed plugin.
 */
package com.dranetor.sdk.plugin.admin.fileserveradmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class FileServerAdminFactory implements IPluginFactory
{
   public Object makePlugin(String pluginURI) throws SDKException
   {
      if(pluginURI.equals("admin")) {
         return new FileServerAdmin();
      }
      else {
         throw new SDKException.PluginNotFound("CrystalEnterprise.FileServerAdmin." + pluginURI);
      }
   }
}
