/*
 * Presents a PropertyBag of full client data providers as an SDK list whose count is kept under
 * SI_TOTAL. createCollectionObject wraps the bag entry at a given index in a
 * FullClientDataProvider. add builds a new provider from its arguments, appends it through
 * addNewObjectToCollection and returns it.
 */
package com.torvevia.sdk.plugin.desktop.fullclient.internal;

import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientDataProvider;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientDataProviders;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Date;

public class DataProviderList extends AbstractSDKList
  implements IFullClientDataProviders
{
  public DataProviderList(PropertyBag collection)
  {
    super(collection, PropertyIDs.SI_TOTAL, null, false, 
      false);
  }

  protected Object createCollectionObject(int index)
  {
    // A new wrapper is created over the stored entry on each call for that index.
    IProperties props = (IProperties)
      super.m_bag.get(index);
    return new FullClientDataProvider(props);
  }

  public IFullClientDataProvider add(String type, String id, String sourceName, String sourceID, int nbRows, int attrDplad, int partialResults, Date lastRefreshDate, int refreshDuration)
  {
    // The constructor takes id before type, which is the reverse of the order in add's own
    // parameters.
    IFullClientDataProvider fcdp = new FullClientDataProvider(id, type, sourceName, sourceID, nbRows, attrDplad, partialResults, lastRefreshDate, refreshDuration);

    addNewObjectToCollection(fcdp);

    return ((IFullClientDataProvider)fcdp);
  }
}
