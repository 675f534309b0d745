/*
 * The restrictions an overload puts on a user or group in one universe. Universe and connection
 * are int IDs. Each of four query limits is a triple: an ...Overloaded flag, an ...Enabled flag
 * and a Max... int. Each of seven SQL options is a pair: an ...Overloaded flag and its value. The
 * ...Overloaded getters declare no exception, while the value getters declare SDKException.
 * Restricted objects, rows and table mappings come back as raw Lists whose add methods take IDs or
 * names.
 */
package com.torvevia.sdk.plugin.desktop.overload;

import com.dranetor.sdk.exception.SDKException;

/**
 * The settings an overload applies to a user or group in a universe: the connection, four
 * query limits, seven SQL options and the restricted objects, rows and table mappings.
 */
public interface IOverloadBase
{
    /**
     * getUniverse declares SDKException but getConnection does not, and neither setter does.
     */
    public int getUniverse() throws SDKException;

    public void setUniverse( int universeId );

    public int getConnection();

    public void setConnection( int connectionId );

    /**
     * Result-set limit triple; its max setter, unlike the next three limits, declares no
     * SDKException.
     */
    public boolean isLimitResultSetSizeOverloaded();

    public void setLimitResultSetSizeOverloaded( boolean limitResultSetSizeOverloaded );

    public boolean isLimitResultSetSizeEnabled() throws SDKException;

    public void setLimitResultSetSizeEnabled( boolean limitResultSetSize );

    public int getMaxResultSetSize() throws SDKException;

    public void setMaxResultSetSize( int resultSetSizeValue );

    /**
     * Execution-time limit triple; setMaxExecutionTime declares SDKException.
     */
    public boolean isLimitExecutionTimeOverloaded();

    public void setLimitExecutionTimeOverloaded( boolean limitExecutionTimeOverloaded );

    public boolean isLimitExecutionTimeEnabled() throws SDKException;

    public void setLimitExecutionTimeEnabled( boolean limitExecutionTime );

    public int getMaxExecutionTime() throws SDKException;

    /**
     * This setter declares SDKException, and so do setMaxCostEstimation and
     * setMaxLongTextObjectsSize; setMaxResultSetSize does not.
     */
    public void setMaxExecutionTime( int executionTimeValue ) throws SDKException;

    /**
     * Cost-estimation triple: the enable flag is a warning switch, and the max value is the
     * estimate.
     */
    public boolean isCostEstimationWarningOverloaded();

    public void setCostEstimationWarningOverloaded( boolean costEstimationWarningOverloaded );

    public boolean isCostEstimationWarningEnabled() throws SDKException;

    public void setCostEstimationWarningEnabled( boolean costEstimationWarning );

    public int getMaxCostEstimation() throws SDKException;

    public void setMaxCostEstimation( int costEstimationValue ) throws SDKException;

    /**
     * Long-text size triple, the last of the four limits.
     */
    public boolean isLimitLongTextObjectsSizeOverloaded();

    public void setLimitLongTextObjectsSizeOverloaded( boolean limitLongTextObjectsSizeOverloaded );

    public boolean isLimitLongTextObjectsSizeEnabled() throws SDKException;

    public void setLimitLongTextObjectsSizeEnabled( boolean limitLongTextObjectsSize );

    public int getMaxLongTextObjectsSize() throws SDKException;

    public void setMaxLongTextObjectsSize( int longTextObjectsSizeValue ) throws SDKException;

    /**
     * From here on, each SQL option has an ...Overloaded flag and a boolean value, with no max.
     */
    public boolean isSubQueriesAllowedOverloaded();

    public void setSubQueriesAllowedOverloaded( boolean allowSubQueriesOverloaded );

    public boolean isSubQueriesAllowed() throws SDKException;

    public void setSubQueriesAllowed( boolean allowSubQueries );

    public boolean isUnionIntersectMinusAllowedOverloaded();

    public void setUnionIntersectMinusAllowedOverloaded( boolean allowUnionIntersectMinusOverloaded );

    public boolean isUnionIntersectMinusAllowed() throws SDKException;

    public void setUnionIntersectMinusAllowed( boolean allowUnionIntersectMinus );

    public boolean isComplexOperandsAllowedOverloaded();

    public void setComplexOperandsAllowedOverloaded( boolean allowComplexOperandsOverloaded );

    public boolean isComplexOperandsAllowed() throws SDKException;

    public void setComplexOperandsAllowed( boolean allowComplexOperands );

    /**
     * Two separate multiple-statement options, one for each context and one for each measure.
     */
    public boolean isMultipleSQLStatementsEachContextAllowedOverloaded();

    public void setMultipleSQLStatementsEachContextAllowedOverloaded( boolean allowMultipleSQLStatementsEachContextOverloaded );

    public boolean isMultipleSQLStatementsEachContextAllowed() throws SDKException;

    public void setMultipleSQLStatementsEachContextAllowed( boolean allowMultipleSQLStatementsEachContext );

    public boolean isMultipleSQLStatementsEachMeasureAllowedOverloaded();

    public void setMultipleSQLStatementsEachMeasureAllowedOverloaded( boolean allowMultipleSQLStatementsEachMeasureOverloaded );

    public boolean isMultipleSQLStatementsEachMeasureAllowed() throws SDKException;

    public void setMultipleSQLStatementsEachMeasureAllowed( boolean allowMultipleSQLStatementsEachMeasure );

    public boolean isMultipleContextSelectionAllowedOverloaded();

    public void setMultipleContextSelectionAllowedOverloaded( boolean allowMultipleContextSelectionOverloaded );

    public boolean isMultipleContextSelectionAllowed() throws SDKException;

    public void setMultipleContextSelectionAllowed( boolean allowMultipleContextSelection );

    /**
     * This option is phrased as a prevention, not an allowance, so true here forbids where true
     * above permits.
     */
    public boolean isPreventCartesianProductOverloaded();

    public void setPreventCartesianProductOverloaded( boolean preventCartesianProductOverloaded );

    public boolean isPreventCartesianProduct() throws SDKException;

    public void setPreventCartesianProduct( boolean preventCartesianProduct );

    /**
     * IObjectsOverload adds by object ID or name, IRowsOverload by table ID or name plus a WHERE
     * text, and ITableMappingsOverload by ID pair or name pair.
     */
    public IObjectsOverload getRestrictedObjects();

    public IRowsOverload getRestrictedRows();

    public ITableMappingsOverload getTableMappings();
}
