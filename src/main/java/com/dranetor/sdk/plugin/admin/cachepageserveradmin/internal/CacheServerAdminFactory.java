package com.dranetor.sdk.plugin.admin.cachepageserveradmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * <p>Plug-in Factory for CacheServer</p>
 */
public class CacheServerAdminFactory implements IPluginFactory
{

    /**
     * public constructor for factory.
     */
    public CacheServerAdminFactory()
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
        // Only the "admin" feature builds an object. Any other name throws PluginNotFound ending
        // in that name, and a null feature throws NullPointerException from equals.
        if (feature.equals("admin"))
        {
            return new CacheServerAdminImpl();
        }
        throw new SDKException.PluginNotFound("CrystalEnterprise.CacheServerAdmin.".concat(feature));

    }
}
