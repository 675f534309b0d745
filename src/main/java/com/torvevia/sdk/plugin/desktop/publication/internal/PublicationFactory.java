/*
 * Plugin factory that builds a new Publication for the name "desktop" and throws PluginNotFound,
 * naming "CrystalEnterprise.Publication." plus the name, for any other name.
 */
package com.torvevia.sdk.plugin.desktop.publication.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class PublicationFactory implements IPluginFactory
{

    /* (non-Javadoc)
     * @see com.dranetor.sdk.occa.pluginmgr.IPluginFactory#makePlugin(java.lang.String)
     */
    public Object makePlugin(String name) throws SDKException
    {
        // The name must not be null, since equals is called on it.
        if (name.equals("desktop"))
        {
            return new Publication();
        } else
        {
            throw new SDKException.PluginNotFound("CrystalEnterprise.Publication." + name);
        }
    }

}
