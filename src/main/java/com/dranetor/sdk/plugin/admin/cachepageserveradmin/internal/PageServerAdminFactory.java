package com.dranetor.sdk.plugin.admin.cachepageserveradmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * <p>Plug-in Factory for PageServer</p>
 */
public class PageServerAdminFactory implements IPluginFactory
{

    /**
     * public constructor for factory.
     */
    public PageServerAdminFactory()
    {
        super();
    }

    /**
     * @param feature String
     * @throws SDKException
     * @return Object
     */
    public Object makePlugin(String feature) throws SDKException
    {
        // Only "admin" is accepted. Other names throw PluginNotFound with the feature appended,
        // and null fails in equals.
        if (feature.equals("admin"))
        {
            return new PageServerAdminImpl();
        }
        throw new SDKException.PluginNotFound("CrystalEnterprise.PageServerAdmin.".concat(feature));

    }
}
