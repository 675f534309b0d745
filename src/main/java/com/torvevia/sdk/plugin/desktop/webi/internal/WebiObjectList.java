/*
 * Untyped list backed by a property bag that counts its items under SI_TOTAL, with no key. add
 * puts the object into the bag itself, then registers the new item, and always returns true.
 */
package com.torvevia.sdk.plugin.desktop.webi.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.AbstractList;
import java.util.List;

public class WebiObjectList extends AbstractSDKList
    implements List
{
    public WebiObjectList(PropertyBag bag)
    {
        super(bag, PropertyIDs.SI_TOTAL, (Integer)null, false, false);
    }

    public boolean add(Object o)
    {
        ((AbstractList)m_bag).add(o);
        addNewObjectToCollection();
        return true;
    }

    protected Object createCollectionObject(int index)
    {
        // Items are returned exactly as they are stored in the bag, with no wrapper.
        return m_bag.get(index);
    }
}
