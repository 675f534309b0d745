/*
 * Presents a property bag as an indexed list of data providers, with the bag's SI_TOTAL entry
 * passed to the base list. Stored entries are wrapped as DataProviderImpl on request, and add
 * appends new providers.
 */
package com.torvevia.sdk.plugin.desktop.fullclient.internal;

import com.torvevia.sdk.plugin.desktop.fullclient.IDataProvider;
import com.torvevia.sdk.plugin.desktop.fullclient.IDataProviders;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class DataProviders extends AbstractSDKList implements IDataProviders
{
    public DataProviders(final PropertyBag bag) {
        super(bag, PropertyIDs.SI_TOTAL, null, false, false);
    }
    
    /**
     * The base list calls this for a position; the entry there must be a nested IProperties, or
     * the cast fails.
     */
    @Override
    protected Object createCollectionObject(final int index) {
        final IProperties collType = (IProperties)super.m_bag.get(index);
        return new DataProviderImpl(collType);
    }
    
    /**
     * Returns the instance that was appended, so callers can keep configuring it.
     */
    public IDataProvider add(final String provider, final String profile) {
        final DataProviderImpl f_provider = new DataProviderImpl(provider, profile);
        this.addNewObjectToCollection(f_provider);
        return f_provider;
    }
}
