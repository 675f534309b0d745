/*
 * Exposes a set of processing extensions stored in a PropertyBag and counted by SI_TOTAL. It wraps
 * each stored entry in a ProcessingExtension on demand and adds new ones through the set base
 * class. The constructor's includePathAndDescription flag affects only wrappers of existing
 * entries.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.desktop.common.IProcessingExtension;
import com.dranetor.sdk.plugin.desktop.common.IProcessingExtensions;
import com.dranetor.sdk.plugin.desktop.common.IReportProcessingExtension;
import com.dranetor.sdk.plugin.desktop.common.IReportProcessingExtensions;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKSet;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class ProcessingExtensions extends AbstractSDKSet
  implements IProcessingExtensions, IReportProcessingExtensions
{
  boolean includePathAndDescription;

  ProcessingExtensions(PropertyBag props, boolean includePathAndDescription)
  {
    super(props, PropertyIDs.SI_TOTAL, ProcessingExtension.NAME_ID, false);

    this.includePathAndDescription = includePathAndDescription;
  }

  protected Object createCollectionObject(int index)
  {
    // The wrapper holds the entry's own properties object, so its setters write into that entry.
    return new ProcessingExtension((IProperties)this.m_bag.get(index), this.includePathAndDescription);
  }

  public IProcessingExtension add(String name, String path, String description)
  {
    // New entries here always include path and description, whatever the set's flag. initialize
    // validates before insertion. Returns null when addNewObjectToCollection reports false.
    ProcessingExtension head = new ProcessingExtension(true);

    head.initialize(name, path, description);

    return addNewObjectToCollection(head) ? head : null;
  }

  public IReportProcessingExtension add(String name)
  {
    // Name-only mode, so initialize ignores the empty path and description passed next.
    ProcessingExtension head = new ProcessingExtension(false);

    head.initialize(name, "", "");

    return addNewObjectToCollection(head) ? head : null;
  }
}
