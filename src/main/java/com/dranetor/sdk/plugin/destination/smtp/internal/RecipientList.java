/*
 * Exposes an address array bag as a list of the raw values stored in it; add appends the value to
 * the bag, registers it with the collection and reports success.
 */
package com.dranetor.sdk.plugin.destination.smtp.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.AbstractList;
import java.util.List;

class RecipientList extends AbstractSDKList implements List {

    RecipientList(PropertyBag bag) {
        super(bag, PropertyIDs.SI_TOTAL, null, false, false);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.properties.internal.AbstractSDKList#add(java.lang.Object)
     */
    public boolean add(Object obj) {
        ((AbstractList) super.m_bag).add(obj);
        // register the new bag entry in the collection
        addNewObjectToCollection();
        // Always true: duplicates are accepted and nothing is checked before adding.
        return true;
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.properties.internal.AbstractSDKList#createCollectionObject(int)
     */
    protected Object createCollectionObject(int pos) {
        // Returns the stored value itself, not a wrapper.
        return m_bag.get(pos);
    }

}
