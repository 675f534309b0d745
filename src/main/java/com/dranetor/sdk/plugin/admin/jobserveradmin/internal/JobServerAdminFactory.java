/*
 * Builds job server admin plugins: makePlugin returns a new JobServerAdmin only for the URI
 * "admin", and any other URI raises PluginNotFound with the prefixed plugin name.
 */
package com.dranetor.sdk.plugin.admin.jobserveradmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class JobServerAdminFactory implements IPluginFactory
{
   public Object makePlugin(String pluginURI) throws SDKException
   {
      // A null pluginURI fails here with NullPointerException rather than PluginNotFound.
      if(pluginURI.equals("admin")) {
         return new JobServerAdmin();
      }
      else {
         throw new SDKException.PluginNotFound("CrystalEnterprise.JobServerAdmin."
                                  + pluginURI);
      }
   }
}
