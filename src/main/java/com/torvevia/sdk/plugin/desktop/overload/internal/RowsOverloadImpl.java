/*
 * Presents the rows stored in a PropertyBag as a list of row restrictions through AbstractSDKList,
 * with SI_TOTAL passed as the count property. Each add method builds a fresh RowOverloadImpl from
 * a table ID or name plus a where clause, then hands it to addNewObjectToCollection.
 * createCollectionObject rebuilds a row around the bag already stored at an index.
 */
package com.torvevia.sdk.plugin.desktop.overload.internal;

import com.torvevia.sdk.plugin.desktop.overload.IRowOverload;
import com.torvevia.sdk.plugin.desktop.overload.IRowsOverload;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * @Name RowsOverloadImpl
 * @Def Implementation class for the IRowsOverload
 * @see com.torvevia.sdk.plugin.desktop.overload.internal.RowOverloadImpl
 * 
 * 
 */
public class RowsOverloadImpl extends AbstractSDKList implements
        IRowsOverload
{
    public RowsOverloadImpl(final PropertyBag bag)
    {
        super(bag, PropertyIDs.SI_TOTAL, null, false, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.IRowsOverload#add(int,
     * java.lang.String)
     */
    public IRowOverload add(final int restrictedTableID, final String whereClause)
    {
        final RowOverloadImpl row = new RowOverloadImpl();
        // initialize runs before the row is added, so an empty or null where clause throws
        // IllegalArgumentException and nothing reaches the collection.
        row.initialize(new Integer(restrictedTableID), whereClause);
        addNewObjectToCollection(row);
        return row;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.IRowsOverload#add(java.lang
     * .String, java.lang.String)
     */
    public IRowOverload add(final String restrictedTableName, final String whereClause)
    {
        final RowOverloadImpl tableMapping = new RowOverloadImpl();
        tableMapping.initialize(restrictedTableName, whereClause);
        addNewObjectToCollection(tableMapping);
        return tableMapping;
    }

    /**
     * Wraps the entry at the index in a new RowOverloadImpl, so setters on the returned row write
     * into that stored bag. The entry must be a PropertyBag or the cast throws.
     */
    @Override
    protected Object createCollectionObject(final int index)
    {
        final RowOverloadImpl tableMapping = new RowOverloadImpl(
                (PropertyBag) m_bag.get(index));
        return tableMapping;
    }
}
