/*
 * Plugin factory that creates a PersonalCategory only for the "desktop" caller kind.
 */
package com.torvevia.sdk.plugin.desktop.personalcategory.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class PersonalCategoryFactory implements IPluginFactory {
   public PersonalCategoryFactory() {
   }
   public Object makePlugin(String caller) throws SDKException {
      // A null caller throws NullPointerException here, because equals is called on it.
      if (caller.equals("desktop")) {
         return new PersonalCategory();
      }
      // For example, caller "web" fails with the name "CrystalEnterprise.PersonalCategory.web".
      throw new SDKException.PluginNotFound("CrystalEnterprise.PersonalCategory." + caller);
   }
}
