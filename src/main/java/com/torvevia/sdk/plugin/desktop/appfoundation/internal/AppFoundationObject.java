/*
 * Exposes a single setting, whether the powered-by logo is shown, stored as an info-object
 * property. The getter reads the property by ID and throws PropertyNotFound when it is absent. The
 * setter stores a Boolean under the same ID, so a set is visible to the next get.
 */
package com.torvevia.sdk.plugin.desktop.appfoundation.internal;

import com.torvevia.sdk.plugin.desktop.appfoundation.IAppFoundation;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class AppFoundationObject extends AbstractInfoObject
        implements IAppFoundation
{

    AppFoundationObject()
    {
    }

    public boolean isPoweredByLogoShown()
            throws SDKException
    {
        IProperty property = getProperty(PropertyIDs.SI_SHOW_PWR_BY_LOGO);
        if (property == null)
        {
            throw new com.dranetor.sdk.exception.SDKException.PropertyNotFound(PropertyIDs.SI_SHOW_PWR_BY_LOGO);
        } else
        {
            // The cast matches the Boolean type that setPoweredByLogoShown writes.
            return ((Boolean)property.getValue()).booleanValue();
        }
    }

    public void setPoweredByLogoShown(boolean flag)
    {
        setProperty(PropertyIDs.SI_SHOW_PWR_BY_LOGO, flag ? Boolean.TRUE : Boolean.FALSE);
    }
}
