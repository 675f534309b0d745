/*
 * Plugin factory that accepts only the name "desktop" and returns a new DesignerInfoObject on each
 * call; any other name raises PluginNotFound for CrystalEnterprise.Designer plus that name.
 */
package com.torvevia.sdk.plugin.desktop.designer.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class DesignerFactory
  implements IPluginFactory
{
  public Object makePlugin(String pluginName)
    throws SDKException
  {
    if (pluginName.equals("desktop"))
    {
      return new DesignerInfoObject();
    }
    throw new SDKException.PluginNotFound("CrystalEnterprise.Designer." + 
      pluginName);
  }
}
