/*
 * List backed by a file-list PropertyBag. add appends the raw object to the bag and then has the
 * superclass register it, always returning true.
 */
package com.dranetor.sdk.plugin.destination.files;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.AbstractList;
import java.util.List;

public class DestinationFileList extends AbstractSDKList
  implements List
{
  public DestinationFileList(PropertyBag Bag)
  {
    super(Bag, PropertyIDs.SI_TOTAL, null, false, false);
  }

  public boolean add(Object arg)
  {
    ((AbstractList)this.m_bag).add(arg);
    addNewObjectToCollection();
    return true;
  }

  /**
   * Returns the stored element as is, with no wrapping.
   */
  protected Object createCollectionObject(int index) {
    return this.m_bag.get(index);
  }
}
