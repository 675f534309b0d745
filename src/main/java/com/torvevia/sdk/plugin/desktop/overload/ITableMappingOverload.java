package com.torvevia.sdk.plugin.desktop.overload;

/**
 * One table substitution: the original table and its replacement, each by ID or by name.
 */
public interface ITableMappingOverload
{
    public int getOriginalTableID();

    public void setOrginalTableID( int orginalTableID );

    public void setOriginalTableID( int originalTableID );

    public String getOriginalTableName();

    public void setOrginalTableName( String orginalTableName );

    public void setOriginalTableName( String originalTableName );

    public int getReplacementTableID();

    public void setReplacementTableID( int substituteTableID );

    public String getReplacementTableName();

    public void setReplacementTableName( String substituteTableName );
}
