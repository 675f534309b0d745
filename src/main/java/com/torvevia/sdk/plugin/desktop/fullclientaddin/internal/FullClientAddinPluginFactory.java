/*
 * Builds the add-in plugin object for the "desktop" kind. Any other kind name is reported as
 * PluginNotFound, with the plugin name and the kind joined by a dot.
 */
package com.torvevia.sdk.plugin.desktop.fullclientaddin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class FullClientAddinPluginFactory implements IPluginFactory
{	

  public FullClientAddinPluginFactory()
  {
   }

  public Object makePlugin(String repKindName) throws SDKException
  {
    // equals is called on repKindName, so a null kind throws NullPointerException rather than
    // PluginNotFound.
    if (repKindName.equals("desktop"))
    {
      return new FullClientAddin();
    }
    else
    {
      throw new SDKException.PluginNotFound(FullClientAddinProperties.PLUGIN_NAME + '.' + repKindName);
    }
  }

}
