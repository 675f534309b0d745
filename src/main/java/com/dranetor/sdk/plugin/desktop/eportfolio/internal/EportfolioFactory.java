package com.dranetor.sdk.plugin.desktop.eportfolio.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * Factory for creating Eportfolio InfoObjects
 */
public class EportfolioFactory implements IPluginFactory {
    /**
     * Factory function called by the SDK to create the Eportfolio.
     * 
     * @param namespace  name of the plugin being requested - case sensitive
     * @return  InfoObject plugin
     * @exception SDKException Throws an exception if the namespace does not
     *            match that of the Eportfolio object
     * 
     *
     * @see Object
     */
    public Object makePlugin(String namespace) throws SDKException {
        // Only the exact, case-sensitive name "desktop" produces an ePortfolio. A null namespace
        // throws NullPointerException here rather than PluginNotFound.
        if (namespace.equals("desktop")) { //$NON-NLS$
            return new EportfolioInfoObject();
        }
        else{			
            // The requested namespace is added to the ePortfolio prefix, so the error names the
            // plugin that was asked for.
            throw new SDKException.PluginNotFound("CrystalEnterprise.ePortfolio." + namespace);
		}
    }
} //EportfolioFactory
