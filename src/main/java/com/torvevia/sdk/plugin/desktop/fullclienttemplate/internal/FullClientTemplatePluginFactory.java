/*
 * Builds the template plugin object for the "desktop" kind. Any other kind name is reported as
 * PluginNotFound, with the plugin name and the requested kind joined by a dot.
 */
package com.torvevia.sdk.plugin.desktop.fullclienttemplate.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class FullClientTemplatePluginFactory implements IPluginFactory
{	

  public FullClientTemplatePluginFactory()
  {
   }

  public Object makePlugin(String repKindName) throws SDKException
  {
    // equals is called on the argument, so a null kind name throws NullPointerException instead of
    // PluginNotFound.
    if (repKindName.equals("desktop"))
    {
      return new FullClientTemplate();
    }
    else
    {
      throw new SDKException.PluginNotFound(FullClientTemplateProperties.PLUGIN_NAME + '.' + repKindName);
    }
  }

}
