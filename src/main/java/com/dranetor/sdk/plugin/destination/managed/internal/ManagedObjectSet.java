package com.dranetor.sdk.plugin.destination.managed.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.AbstractSDKSet;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Set;

public class ManagedObjectSet extends AbstractSDKSet implements Set {

    public ManagedObjectSet(PropertyBag bag) {
        super(bag, PropertyIDs.SI_TOTAL, false);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.properties.internal.AbstractSDKSet#add(java.lang.Object)
     */
    public boolean add(Object obj) {
        // A duplicate returns false and leaves both the bag and the element list unchanged.
        if(findObject(obj)!=-1)
        {
            // error- can't add same object twice
            return false;
        }
        else
        {
            // call add to underlying bag
            m_bag.add(obj, 0);

            // add to underlying list
            return super.m_elements.add(obj);
        }
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.properties.internal.AbstractSDKSet#createCollectionObject(int)
     */
    protected Object createCollectionObject(int index) {
        return m_bag.get(index);
    }

}
