/*
 * List over a bag counted by SI_TOTAL whose elements are each wrapped as a ReportHyperlink bound
 * to entry i.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.List;

class SDKObjectList extends AbstractSDKList implements List
{
    public SDKObjectList(PropertyBag a_bag)
    {
        super(a_bag, PropertyIDs.SI_TOTAL, null, false, true);
    }

    protected Object createCollectionObject(int i)
    {
        return new ReportHyperlink((PropertyBag) super.m_bag.get(i));
    }
}
