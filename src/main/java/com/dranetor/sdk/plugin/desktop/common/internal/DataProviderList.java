/*
 * Presents a bag of entries as a list of DataProvider objects, each bound to its own entry.
 * getDataProvider builds a standalone provider from an id and name and adds it to the list.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.torvevia.sdk.plugin.desktop.webi.IDataProvider;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class DataProviderList extends AbstractSDKList implements com.torvevia.sdk.plugin.desktop.webi.internal.DataProviderList {

    /**
     * @param bag
     */
    DataProviderList(PropertyBag bag) {
        super(bag, PropertyIDs.SI_TOTAL, null, false, false);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.properties.internal.AbstractSDKList#createCollectionObject(int)
     */
    protected Object createCollectionObject(int i) {
        // Element i is cast to IProperties and wrapped, so the provider reads and writes that
        // entry directly.
        IProperties props = (IProperties) super.m_bag.get(i);
        return new DataProvider(props);
    }
    
    /* (non-Javadoc)
     * @see com.torvevia.sdk.plugin.desktop.webi.internal.DataProviderList#getDataProvider(java.lang.String, java.lang.String)
     */
    public IDataProvider getDataProvider(String id, String name) {
        // A new provider is made on every call, so two calls with the same id and name add two
        // entries.
        DataProvider dp = new DataProvider(id, name);
        super.addNewObjectToCollection(dp);
        return dp;
    }


}
