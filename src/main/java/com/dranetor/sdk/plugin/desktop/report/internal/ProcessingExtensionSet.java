/*
 * Keeps a collection of processing extensions backed by a property bag, counted through SI_TOTAL
 * and keyed by name. The three-argument add creates an extended entry with path and description,
 * while the one-argument add creates a name-only entry. Both return null when the collection does
 * not accept the new entry. Entries read back from the bag are wrapped with the set's detailed
 * flag, which decides whether path and description are carried.
 */
package com.dranetor.sdk.plugin.desktop.report.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.desktop.common.IProcessingExtension;
import com.dranetor.sdk.plugin.desktop.common.IProcessingExtensions;
import com.dranetor.sdk.plugin.desktop.common.IReportProcessingExtension;
import com.dranetor.sdk.plugin.desktop.common.IReportProcessingExtensions;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKSet;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/** Represents a collection of Processing Exensions to a Report for the Report Property. */
class ProcessingExtensionSet extends AbstractSDKSet implements IProcessingExtensions, IReportProcessingExtensions
{
    boolean detailed;

    ProcessingExtensionSet(PropertyBag bag, boolean ext)
    {
        super(bag, PropertyIDs.SI_TOTAL, ProcessingExtension.nameId, false);
        detailed = ext;
    }

    public IProcessingExtension add(String name, String path, String description)
    {
        ProcessingExtension ext = new ProcessingExtension(true);
        ext.init(name, path, description);
        if (this.addNewObjectToCollection(ext))
        {
            return ext;
        }
        return null;
    }

    public IReportProcessingExtension add(String name)
    {
        ProcessingExtension ext = new ProcessingExtension(false);
        // Empty path and description are passed, but init ignores them for non-extended entries.
        ext.init(name, "", "");
      	
    	if (this.addNewObjectToCollection(ext))
        {
            return ext;
        }
        return null;
          
   
    }

    protected Object createCollectionObject(int i)
    {
        IProperties props = (IProperties) m_bag.get(i);
        return new ProcessingExtension(props, detailed);
    }
}
