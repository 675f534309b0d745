package com.dranetor.sdk.plugin.desktop.event.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * Factory for creating Event InfoObjects
 */
public class EventFactory implements IPluginFactory {
    /**
     * Factory function called by the SDK to create the Event.
     * 
     * @param namespace  name of the plugin being requested - case sensitive
     * @return  InfoObject plugin
     * @exception SDKException Throws an exception if the namespace does not
     *            match that of the Event object
     * 
     *
     * @see Object
     */
    public Object makePlugin(String namespace) throws SDKException {
        // Only the exact, case-sensitive name "desktop" produces an event. Any other name throws
        // PluginNotFound naming the Event plugin.
        if (namespace.equals("desktop")) { //$NON-NLS$
            return new EventInfoObject();
        }
        else{			
            throw new SDKException.PluginNotFound("CrystalEnterprise.Event." + namespace);
		}
    }
} //EventFactory
