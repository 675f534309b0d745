package com.torvevia.sdk.plugin.desktop.overload;

import com.dranetor.sdk.exception.SDKException;

import java.util.List;

/**
 * One row restriction: the restricted table, its WHERE text and the branch numbers it holds for.
 */
public interface IRowOverload
{
    public int getRestrictedTableID();

    public void setRestrictedTableID( int restrictedTableID );

    public String getRestrictedTableName();

    public void setRestrictedTableName( String restrictedTableName );

    public String getWhereClause() throws SDKException;

    public void setWhereClause( String whereClause );

    public int getBranchCount();

    public int getBranchNumber( int index );

    public List getBranchNumbers();

    public void addBranchNumbers( List branchNumbers );
}
