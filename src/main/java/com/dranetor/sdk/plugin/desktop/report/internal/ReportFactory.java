/*
 * Creates report plugin objects. The type name "desktop" yields a new ReportObject, and any other
 * name throws PluginNotFound with that name appended to the report prefix.
 */
package com.dranetor.sdk.plugin.desktop.report.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.IDesktopPluginFactory;

/**
 * Report plugin factory.
 */
public class ReportFactory implements IDesktopPluginFactory
{
    /** {@inheritDoc} */
    public Object makePlugin(String pluginTypeName) throws SDKException
    {
        if (pluginTypeName.equals("desktop"))
        {
            return new ReportObject();
        }
        throw new SDKException.PluginNotFound("CrystalEnterprise.Report." + pluginTypeName);
    }

    public void updateRoles() 
    {
    }
}
