/*
 * Set of PrecacheType entries over a property bag. The entries are counted under SI_TOTAL and
 * keyed by output type, and each stored bag item is wrapped in a PrecacheType on access.
 */
package com.torvevia.sdk.plugin.desktop.webi.internal;

import com.torvevia.sdk.plugin.desktop.webi.IPrecacheType;
import com.torvevia.sdk.plugin.desktop.webi.IPrecacheTypes;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.internal.AbstractSDKSet;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class PrecacheTypeSet extends AbstractSDKSet
    implements IPrecacheTypes
{

    public PrecacheTypeSet(PropertyBag precacheTypeBag)
    {
        super(precacheTypeBag, PropertyIDs.SI_TOTAL, PrecacheType.OUTPUT_TYPE_KEY, false);
    }

    protected Object createCollectionObject(int index)
    {
        return new PrecacheType((PropertyBag)m_bag.get(index));
    }

    public IPrecacheType add(int outputType)
    throws SDKException
    {
        PrecacheType pt = new PrecacheType();
        pt.initOutputType(outputType);
        // If the new entry is not added, the entry already stored for that output type is
        // returned. For example, a second add(1) returns the first entry for type 1.
        if(addNewObjectToCollection(pt))
            return pt;
        else
            return (IPrecacheType)get(new Integer(outputType));
    }
}
