/*
 * Wraps one property bag that maps a profile to a target: the profile ID is stored under SI_ID,
 * the target ID under SI_OBJID and a variable string under SI_VARIABLE. Each getter reads straight
 * from the bag and each setter adds an item to it, so every accessor needs a non-null bag. The
 * no-argument constructor leaves the bag null until ensureBag runs.
 */
package com.torvevia.sdk.plugin.desktop.publication.internal;

import com.torvevia.sdk.plugin.desktop.publication.IPublicationProfileTarget;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

/**
 * Struct for Target TargetID/ProfileID mapping
 * 
 */
public class PublicationProfileTarget implements IPublicationProfileTarget
{
    /**
     * Backing store for all three values; accessors use it directly with no null check.
     */
    private PropertyBag bag;

    /**
     * Call ensureBag before any getter or setter on an object built this way.
     */
    public PublicationProfileTarget()
    {
        // bag is null in this ctor
    }

    public PublicationProfileTarget(PropertyBag bag)
    {
        // The given bag is kept by reference, so writes through this object change that same bag.
        this.bag = bag;
    }

    /**
     * Creates an empty SDKPropertyBag only when no bag is set, so a bag passed to the constructor
     * is never replaced.
     */
    public void ensureBag()
    {
        if (bag == null)
        {
            bag = new SDKPropertyBag();
        }
    }

    /* (non-Javadoc)
     * @see com.torvevia.sdk.plugin.desktop.publication.IPublicationProfileTarget#getProfileID()
     */
    public int getProfileID()
    {
        return bag.getInt(PropertyIDs.SI_ID);
    }

    /* (non-Javadoc)
     * @see com.torvevia.sdk.plugin.desktop.publication.IPublicationProfileTarget#setProfileID(int)
     */
    public void setProfileID(int id) throws SDKException
    {
        bag.addItem(PropertyIDs.SI_ID, new Integer(id), 0);
    }

    /* (non-Javadoc)
     * @see com.torvevia.sdk.plugin.desktop.publication.IPublicationProfileTarget#getTargetID()
     */
    public int getTargetID()
    {
        return bag.getInt(PropertyIDs.SI_OBJID);
    }

    /* (non-Javadoc)
     * @see com.torvevia.sdk.plugin.desktop.publication.IPublicationProfileTarget#setTargetID(int)
     */
    public void setTargetID(int id) throws SDKException
    {
        bag.addItem(PropertyIDs.SI_OBJID, new Integer(id), 0);
    }

    /* (non-Javadoc)
     * @see com.torvevia.sdk.plugin.desktop.publication.IPublicationProfileTarget#getVariable()
     */
    public String getVariable()
    {
        return bag.getString(PropertyIDs.SI_VARIABLE);
    }

    /* (non-Javadoc)
     * @see com.torvevia.sdk.plugin.desktop.publication.IPublicationProfileTarget#setVariable(java.lang.String)
     */
    public void setVariable(String var) throws SDKException
    {
        bag.addItem(PropertyIDs.SI_VARIABLE, var, 0);
    }
}
