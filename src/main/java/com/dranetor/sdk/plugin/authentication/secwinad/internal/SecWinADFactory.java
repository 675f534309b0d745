package com.dranetor.sdk.plugin.authentication.secwinad.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * SecWinADFactory is responsible for creating and returning new objects at the request of the server.
 */
public class SecWinADFactory implements IPluginFactory
{
    /**
     * The constructor
     */
    public SecWinADFactory()
    {
    }

    /**
     * Creates and returns a new plugin object to the server.
     * 
     * @param pluginType Object type requested by the server.
     * @return Returns a new SecWinADAuthPlugin or SecWinADInfoObject
     * @throws SDKException.PluginNotFound
     */
    public Object makePlugin(String pluginType) throws SDKException
    {
        // Only the exact, case-sensitive keys "auth" and "desktop" are recognised. A null
        // pluginType throws NullPointerException here rather than PluginNotFound.
        if (pluginType.equals("auth"))
        { //$NON-NLS-1$
            return new SecWinADAuthPlugin();
        }

        if (pluginType.equals("desktop"))
        {
            return new SecWinADInfoObject();
        }

        // Any other key ends here, so this method never returns null.
        throw new SDKException.PluginNotFound("secWinAD." + pluginType); //$NON-NLS-1$
    }
}
