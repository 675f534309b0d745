/*
 * Describes one object, chosen by numeric ID or by name, as entries in a PropertyBag. An instance
 * either wraps an existing bag passed to the public constructor, or is built with the no-arg
 * constructor and then filled by initialize. Getters return -1 or an empty string when an entry is
 * missing. attach merges the entries into another property set and then adopts that set as its own
 * store, while copyTo only merges.
 */
package com.torvevia.sdk.plugin.desktop.overload.internal;

import com.torvevia.sdk.plugin.desktop.overload.IObjectOverload;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Map;

/**
 * @Name ObjectOverloadImpl
 * @Def Implementation class for IObjectOverload
 * @see com.torvevia.sdk.plugin.desktop.overload.IObjectOverload
 * 
 * 
 */
public class ObjectOverloadImpl implements IObjectOverload, com.dranetor.sdk.properties.internal.ISDKSetItem
{
    /**
     * Backing store for every getter and setter. Both initialize and attach replace it, so reads
     * and writes go to whichever bag was set last.
     */
    private PropertyBag propertyBag;
    
    public ObjectOverloadImpl(final PropertyBag bag)
    {
        propertyBag = bag;
    }
    
    /**
     * Leaves propertyBag null, so initialize must run before any other method, or that method
     * throws NullPointerException.
     */
    ObjectOverloadImpl()
    {        
    }
    
    /**
     * set property bag with the information needed for the specific overload
     * 
     * @param objectIDOrName
     */
    void initialize(final Object objectIDOrName)
    {
        // Each call creates a fresh bag and drops whatever the previous bag held.
        propertyBag = new SDKPropertyBag();
        
        // Only Integer and String select a key. Any other type, including null, leaves the new bag
        // empty. For example, initialize(Integer.valueOf(42)) stores SI_ID=42, and afterwards
        // getObjectName returns an empty string.
        if (objectIDOrName instanceof Integer)
        {
            propertyBag.setProperty(PropertyIDs.SI_ID, objectIDOrName);
        }
        else if (objectIDOrName instanceof String)
        {
            propertyBag.setProperty(PropertyIDs.SI_NAME, objectIDOrName);
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.IObjectOverload#getObjectID
     * ()
     */
    public int getObjectID()
    {
        final Property objectID = propertyBag.getItem(PropertyIDs.SI_ID);
        if (objectID == null)
        {
            // -1 means no ID is stored, for example when the overload was created by name.
            return -1;
        }
        // Assumes the stored value is an Integer. A value of another type throws
        // ClassCastException.
        return ((Integer) objectID.getValue()).intValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.IObjectOverload#setObjectID
     * (int)
     */
    public void setObjectID(final int objectID)
    {
        propertyBag.addItem(PropertyIDs.SI_ID, new Integer(objectID), 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.IObjectOverload#getObjectName()
     */
    public String getObjectName()
    {
        final Property objectName = propertyBag.getItem(PropertyIDs.SI_NAME);
        if (objectName == null)
        {
            // A missing name gives an empty string, never null.
            return new String("");
        }
        return (String) objectName.getValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.IObjectOverload#setObjectName(java
     * .lang.String)
     */
    public void setObjectName(final String objectName)
    {
        propertyBag.addItem(PropertyIDs.SI_NAME, objectName, 0);
    }
    
    /**
     * Copies this overload's properties into the given properties and uses
     * them from now on.
     */
    public void attach(IProperties properties)
    {
        ((Map)properties).putAll(propertyBag);
        // After the merge, the given properties become the backing store, so later setters write
        // into them instead of the old bag. The cast requires the argument to be a PropertyBag.
        propertyBag = (PropertyBag)properties;
    }

    /**
     * Copies this overload's properties into the given properties.
     */
    public void copyTo(IProperties properties)
    {
        ((Map)properties).putAll(propertyBag);        
    }
}
