/*
 * List of package components built on AbstractSDKList over a PropertyBag, passing SI_TOTAL to the
 * base constructor; each element is fetched from the bag by its index.
 */
package com.dranetor.sdk.plugin.desktop.objectpackage.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class PackageComponentList extends AbstractSDKList
{
    public PackageComponentList(PropertyBag bag)
    {
        super(bag, PropertyIDs.SI_TOTAL, null, false, true);
    }

    protected Object createCollectionObject(int i_Index)
    {
        // Returns the bag entry at that index unchanged, without wrapping it in another object.
        return super.m_bag.get(i_Index);
    }
}
