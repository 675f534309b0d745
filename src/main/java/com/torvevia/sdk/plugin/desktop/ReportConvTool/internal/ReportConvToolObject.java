/*
 * Stores the report conversion tool's settings as properties of an info object. Each getter reads
 * its property by ID and throws PropertyNotFound when the property is absent. Each setter writes a
 * boxed value under the same ID. Nothing is cached here, so a value set is what the next get
 * returns.
 */
package com.torvevia.sdk.plugin.desktop.ReportConvTool.internal;

import com.torvevia.sdk.plugin.desktop.ReportConvTool.IReportConvTool;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class ReportConvToolObject extends AbstractInfoObject
        implements IReportConvTool
{

    ReportConvToolObject()
    {
    }

    public boolean isPoweredByLogoShown()
            throws SDKException
    {
        // The missing-property case raises an exception rather than returning a default, so
        // callers cannot tell "unset" from "false" by the return value.
        IProperty property = getProperty(PropertyIDs.SI_SHOW_PWR_BY_LOGO);
        if (property == null)
        {
            throw new com.dranetor.sdk.exception.SDKException.PropertyNotFound(PropertyIDs.SI_SHOW_PWR_BY_LOGO);
        } else
        {
            // Expects the stored value to be a Boolean, which is the type the matching setter
            // writes.
            return ((Boolean)property.getValue()).booleanValue();
        }
    }

    public void setPoweredByLogoShown(boolean flag)
    {
        // Writes the shared Boolean constants instead of allocating a new object each time.
        setProperty(PropertyIDs.SI_SHOW_PWR_BY_LOGO, flag ? Boolean.TRUE : Boolean.FALSE);
    }

    public int getConnection()
            throws SDKException
    {
        IProperty property = getProperty(PropertyIDs.SI_CONNECTION);
        if (property == null)
        {
            throw new com.dranetor.sdk.exception.SDKException.PropertyNotFound(PropertyIDs.SI_CONNECTION);
        } else
        {
            // Expects an Integer, which is the type setConnection stores.
            return ((Integer)property.getValue()).intValue();
        }
    }

    public void setConnection(int i)
            throws SDKException
    {
        setProperty(PropertyIDs.SI_CONNECTION, new Integer(i));
    }
}
