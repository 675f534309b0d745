/*
 * Reads and writes one designer setting in this info object's properties: the SI_SHOW_PWR_BY_LOGO
 * flag, stored as a Boolean.
 */
package com.torvevia.sdk.plugin.desktop.designer.internal;

import com.torvevia.sdk.plugin.desktop.designer.IDesigner;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Implements the IDesigner plugin interface
 */
class DesignerInfoObject extends AbstractInfoObject
  implements IDesigner
{
  public boolean isPoweredByLogoShown()
    throws SDKException
  {
    IProperty prop = 
      getProperty(PropertyIDs.SI_SHOW_PWR_BY_LOGO);
    // A missing property raises PropertyNotFound instead of defaulting to false. A present value
    // is cast to Boolean, so a value of any other type fails with ClassCastException.
    if (prop != null)
    {
      // If the property exists, we return 
      // whether this property is set to true: 
      return ((Boolean)prop.getValue()).booleanValue();
    }
    throw new SDKException.PropertyNotFound(
      PropertyIDs.SI_SHOW_PWR_BY_LOGO);
  }

  public void setPoweredByLogoShown(boolean showLogo)
  {
    // Stores one of the shared Boolean constants, which is the type the getter casts to.
    setProperty(PropertyIDs.SI_SHOW_PWR_BY_LOGO, (showLogo ?
        
      Boolean.TRUE : Boolean.FALSE));
  }
}
