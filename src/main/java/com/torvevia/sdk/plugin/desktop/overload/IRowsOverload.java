package com.torvevia.sdk.plugin.desktop.overload;

import java.util.List;

/**
 * The row restrictions of an overload: a table, by ID or by name, with a WHERE text.
 */
public interface IRowsOverload extends List
{
    public IRowOverload add( int restrictedTableID, String whereClause );

    public IRowOverload add( String restrictedTableName, String whereClause );
}
