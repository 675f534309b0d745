/*
 * Plugin factory that returns a new UserImpl for the "desktop" autoID and throws PluginNotFound,
 * with a prefixed name, otherwise; a null autoID fails on equals.
 */
package com.dranetor.sdk.plugin.desktop.user.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class UserFactory implements IPluginFactory {
   public UserFactory() {
   }

   public Object makePlugin(String autoID) throws SDKException {
      if (autoID.equals("desktop"))
         return new UserImpl();
      else
         throw new SDKException.PluginNotFound(
               new StringBuffer().append("CrystalEnterprise.User.").append(
                     autoID).toString());
   }
}
