package com.torvevia.sdk.plugin.admin.webiserveradmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * This class is used by the SDK to create the Webi server administrator.
 *
 */
public class WebiServerAdminFactory
	implements IPluginFactory
{
    public Object makePlugin( String type )
	        throws SDKException
    {
        // Unlike the full-client factories, this compares on the argument, so a null type throws
        // NullPointerException rather than PluginNotFound.
        if( type.equals( "admin" ) )
	    {
	        return new WebiServerAdminService();
	    }

        // Any other type fails with the requested type appended to the plugin name.
        throw new SDKException.PluginNotFound( "CrystalEnterprise."
	        + "WebiServerAdmin." + type );
    }
}
