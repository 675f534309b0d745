package com.torvevia.sdk.plugin.desktop.overload;

import java.util.List;

/**
 * The table substitutions of an overload, by table IDs or by table names.
 */
public interface ITableMappingsOverload extends List
{
    public ITableMappingOverload add( int originalTableID, int substituteTableID );

    public ITableMappingOverload add( String originalTableName, String substituteTableName );
}
