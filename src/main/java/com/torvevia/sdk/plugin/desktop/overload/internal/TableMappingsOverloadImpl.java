/*
 * Presents the table mappings stored in a PropertyBag as a list through AbstractSDKList, with
 * SI_TOTAL passed as the count property. Each add method builds a fresh TableMappingOverloadImpl,
 * fills both sides through initialize, and passes it to addNewObjectToCollection.
 * createCollectionObject rebuilds a mapping around the bag already stored at an index, so reads
 * and writes through it reach that stored entry.
 */
package com.torvevia.sdk.plugin.desktop.overload.internal;

import com.torvevia.sdk.plugin.desktop.overload.ITableMappingOverload;
import com.torvevia.sdk.plugin.desktop.overload.ITableMappingsOverload;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * @Name TableMappingsOverloadImpl
 * @Def Implementation class for TableMappingsOverload
 * 
 * 
 */
public class TableMappingsOverloadImpl extends AbstractSDKList implements
        ITableMappingsOverload
{
    public TableMappingsOverloadImpl(final PropertyBag bag)
    {
        super(bag, PropertyIDs.SI_TOTAL, null, false, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.ITableMappingsOverload#add(int,
     * int)
     */
    public ITableMappingOverload add(
            final int originalTableID, 
            final int substituteTableID)
    {
        final TableMappingOverloadImpl tableMapping = new TableMappingOverloadImpl();
        // Both values are boxed as Integer, so initialize stores them under the two ID keys. The
        // String overload stores names instead, so neither add method mixes an ID with a name.
        tableMapping.initialize(new Integer(originalTableID), new Integer(
                substituteTableID));
        addNewObjectToCollection(tableMapping);
        return tableMapping;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.ITableMappingsOverload#add
     * (java.lang.String, java.lang.String)
     */
    public ITableMappingOverload add(
            final String originalTableName, 
            final String substituteTableName)
    {
        final TableMappingOverloadImpl tableMapping = new TableMappingOverloadImpl();
        tableMapping.initialize(originalTableName, substituteTableName);
        addNewObjectToCollection(tableMapping);
        return tableMapping;
    }

    @Override
    protected Object createCollectionObject(final int index)
    {
        // The entry at the index must be a PropertyBag, or the cast throws ClassCastException. A
        // new wrapper is made on every call.
        final TableMappingOverloadImpl tableMapping = new TableMappingOverloadImpl(
                (PropertyBag) m_bag.get(index));
        return tableMapping;
    }

}
