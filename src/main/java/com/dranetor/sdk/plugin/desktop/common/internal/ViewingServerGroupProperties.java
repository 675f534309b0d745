/*
 * Reads and writes two integer settings, SI_MACHINECHOICE and SI_MACHINE, on a property set
 * supplied at construction. Getters throw PropertyNotFound when a setting is absent; setters write
 * straight through. Nothing is cached, so every call goes to the current properties.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IViewingServerGroupInfo;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class ViewingServerGroupProperties implements IViewingServerGroupInfo
{

    /**
     * Package-private and not final, so code in this package can read it or point it at another
     * set.
     */
    IProperties properties;

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IViewingServerGroupInfo#getViewingServerGroupChoice()
     */
    public int getViewingServerGroupChoice() throws SDKException {
        // The cast assumes the set returns the library's Property type; getInt supplies the
        // integer value.
        Property property =  (Property)properties.getProperty(PropertyIDs.SI_MACHINECHOICE);
        if (property == null)
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_MACHINECHOICE);
        return property.getInt();
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IViewingServerGroupInfo#setViewingServerGroupChoice(int)
     */
    public void setViewingServerGroupChoice(int machineChoice) {
        // Writes without a range check, so any int is stored as given.
        properties.setProperty(PropertyIDs.SI_MACHINECHOICE, machineChoice);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IViewingServerGroupInfo#getViewingServerGroup()
     */
    public int getViewingServerGroup() throws SDKException {
        Property property = (Property)properties.getProperty(PropertyIDs.SI_MACHINE);
        if (property == null)
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_MACHINE);
        return property.getInt();
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IViewingServerGroupInfo#setViewingServerGroup(int)
     */
    public void setViewingServerGroup(int machine) {
        properties.setProperty(PropertyIDs.SI_MACHINE, machine);
    }

    public ViewingServerGroupProperties(IProperties properties) {
        this.properties = properties;
    }
}
