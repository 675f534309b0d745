/*
 * Reads and writes the settings of a file-based event in the event's property bag. The file name
 * sits two levels deep, under SI_FEATURES, then SI_FEATURES again, then SI_FILE. The server name
 * sits one level down, at SI_FEATURES then SI_SERVER.
 */
package com.dranetor.sdk.plugin.desktop.event.internal;

import com.dranetor.sdk.plugin.desktop.event.IFileEvent;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * This is the impl for filebased events
 */
class FileEventImpl implements IFileEvent {
    private IProperties properties;
    FileEventImpl(IProperties props) {
        properties = props;
    }
    public String getFileName() {
        IProperty f = properties.getProperty(PropertyIDs.SI_FEATURES);
        // Unlike setFileName, this walks the path without creating anything, so it expects both
        // nested SI_FEATURES bags to exist already.
        return (String)((IProperties)((IProperties)f.getValue()).getProperty(PropertyIDs.SI_FEATURES).getValue()).getProperty(PropertyIDs.SI_FILE).getValue();
    }

    public void setFileName(String filename) {
        // Gets or creates the outer SI_FEATURES bag, then the inner one inside it, so a first call
        // on an empty bag builds the whole path.
        IProperties prop = getOrAddSubset(properties, PropertyIDs.SI_FEATURES);
        prop = getOrAddSubset(prop, PropertyIDs.SI_FEATURES);

        prop.setProperty(PropertyIDs.SI_FILE, filename);
    }

    public String getServerFriendlyName() {
        IProperty f = properties.getProperty(PropertyIDs.SI_FEATURES); 
        // Expects the outer SI_FEATURES bag to exist already; nothing is created here.
        return (String)((IProperties)f.getValue()).getProperty(PropertyIDs.SI_SERVER).getValue();
    }
    
    
    public void setServerFriendlyName(String server) {
        IProperties prop = getOrAddSubset(properties, PropertyIDs.SI_FEATURES);
        prop.setProperty(PropertyIDs.SI_SERVER, server);
    }
    
    // returns the property bag under id, adding an empty one if missing
    private IProperties getOrAddSubset(IProperties parent,Integer id)
    {
        IProperty p = parent.getProperty(id);
        if (p != null) {
            return (IProperties)p.getValue();
        }
        // Adds the property with a null value and the given flag value, then returns what add
        // produced as the new nested bag.
        p = parent.add(id,null,134217728);
        return (IProperties)p.getValue();
    }


}
