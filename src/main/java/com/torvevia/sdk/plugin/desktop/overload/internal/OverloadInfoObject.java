/*
 * Keeps a set of query-limit and permission overrides as entries in the property bag inherited
 * from the base info object. initialize seeds default numbers, and the getters and setters read
 * and write single properties. Each limit or permission has a pair of methods: an "Overloaded"
 * pair that tracks whether the property exists at all, adding or removing it, and an
 * "Enabled"/"Allowed" pair that reads or writes its Boolean value. Three nested lists are wrapped
 * lazily and cached in fields. For event type 2, prepareForSave runs, which drops lists that are
 * still empty and, for existing objects, makes an extra call that uses the universe plugin type.
 */
package com.torvevia.sdk.plugin.desktop.overload.internal;

import com.torvevia.sdk.plugin.desktop.overload.IObjectsOverload;
import com.torvevia.sdk.plugin.desktop.overload.IOverload;
import com.torvevia.sdk.plugin.desktop.overload.IRowsOverload;
import com.torvevia.sdk.plugin.desktop.overload.ITableMappingsOverload;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEvent;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.s;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occamgr.internal.OCCAMgrFactory;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.List;
import java.util.Map;

public class OverloadInfoObject extends AbstractInfoObject implements IOverload
{
    /**
     * Default numbers written by initialize. Only these four numeric values get defaults; none of
     * the Boolean flags do, so the Enabled/Allowed getters throw until a flag is set.
     */
    private static final Integer defaultResultSetSize = new Integer( 90000 );
    private static final Integer defaultExecutionTime = new Integer( 5 );
    private static final Integer defaultCostEstimation = new Integer( 5 );
    private static final Integer defaultLongTextObjectsSize = new Integer( 1000 );

    /**
     * Cached list wrappers built on first call to their getters. Null means the list was never
     * asked for, and prepareForSave uses that to skip untouched lists.
     */
    private IObjectsOverload restrictedObjects = null;
    private IRowsOverload restrictedRows = null;
    private ITableMappingsOverload tableMappings = null;

    public OverloadInfoObject() {}

    /**
     * super.initialize runs first, and only then are the defaults written. Every call overwrites
     * the four numeric values and the title, whatever they held before.
     */
    public void initialize( ISecuritySession session, IInfoObjects parent, ObjectID_Ex objectID, short options ) throws SDKException
    {
        super.initialize( session, parent, objectID, options );

        setProperty( PropertyIDs.SI_APPLICATION_OBJECT, Boolean.TRUE );
        properties().setProperty( PropertyIDs.SI_RESULTSETSIZE_VALUE, defaultResultSetSize );
        properties().setProperty( PropertyIDs.SI_EXECUTIONTIME_VALUE, defaultExecutionTime );
        properties().setProperty( PropertyIDs.SI_COSTESTIMATION_VALUE, defaultCostEstimation );
        properties().setProperty( PropertyIDs.SI_LONGTEXTOBJECTSSIZE_VALUE, defaultLongTextObjectsSize );
        setTitle( "Overload" );
    }

    /**
     * The universe id is the SI_PARENTID property. If that property is absent the method throws
     * PropertyNotFound; otherwise the stored value is cast to Integer.
     */
    public int getUniverse() throws SDKException
    {
        IProperty property = getProperty( PropertyIDs.SI_PARENTID );
        if( property == null )
        {
            throw new SDKException.PropertyNotFound( PropertyIDs.SI_PARENTID );
        }
        return ((Integer)property.getValue()).intValue();
    }

    public void setUniverse( int universeId )
    {
        setProperty( PropertyIDs.SI_PARENTID, new Integer( universeId ) );
    }

    /**
     * Unlike getUniverse, a missing SI_CONNECTION yields 0 instead of an exception.
     */
    public int getConnection()
    {
        IProperty property = getProperty( PropertyIDs.SI_CONNECTION );
        if( property == null )
        {
            return 0;
        }
        Integer objectId = (Integer)property.getValue();
        return objectId.intValue();
    }

    public void setConnection( int connectionId )
    {
        setProperty( PropertyIDs.SI_CONNECTION, new Integer( connectionId ) );
    }

    /**
     * "Overloaded" only tests whether the property exists; its stored Boolean is read by
     * isLimitResultSetSizeEnabled.
     */
    public boolean isLimitResultSetSizeOverloaded()
    {
        return hasProperty( PropertyIDs.SI_LIMIT_RESULTSETSIZE );
    }

    /**
     * true adds the flag if absent and keeps any value already stored; false removes the property,
     * which discards the enabled value too.
     */
    public void setLimitResultSetSizeOverloaded( boolean limitResultSetSizeOverloaded )
    {
        setPropertyFlag( PropertyIDs.SI_LIMIT_RESULTSETSIZE, limitResultSetSizeOverloaded );
    }

    /**
     * Throws PropertyNotFound when the flag has not been overloaded, because initialize gives it
     * no default.
     */
    public boolean isLimitResultSetSizeEnabled() throws SDKException
    {
        return getBooleanProperty( PropertyIDs.SI_LIMIT_RESULTSETSIZE );
    }

    /**
     * Writing the value also makes the property present, so isLimitResultSetSizeOverloaded turns
     * true as a side effect.
     */
    public void setLimitResultSetSizeEnabled( boolean limitResultSetSize )
    {
        setProperty( PropertyIDs.SI_LIMIT_RESULTSETSIZE, new Boolean( limitResultSetSize ) );
    }

    public int getMaxResultSetSize() throws SDKException
    {
        IProperty property = getProperty( PropertyIDs.SI_RESULTSETSIZE_VALUE );
        if( property == null )
        {
            throw new SDKException.PropertyNotFound( PropertyIDs.SI_RESULTSETSIZE_VALUE );
        }
        return ((Integer)property.getValue()).intValue();
    }

    /**
     * No range check here, so zero or negative sizes are stored as given, unlike the other three
     * numeric setters.
     */
    public void setMaxResultSetSize( int resultSetSizeValue )
    {
        setProperty( PropertyIDs.SI_RESULTSETSIZE_VALUE, new Integer( resultSetSizeValue ) );
    }

    public boolean isLimitExecutionTimeOverloaded()
    {
        return hasProperty( PropertyIDs.SI_LIMIT_EXECUTIONTIME );
    }

    public void setLimitExecutionTimeOverloaded( boolean limitExecutionTimeOverloaded )
    {
        setPropertyFlag( PropertyIDs.SI_LIMIT_EXECUTIONTIME, limitExecutionTimeOverloaded );
    }

    public boolean isLimitExecutionTimeEnabled() throws SDKException
    {
        return getBooleanProperty( PropertyIDs.SI_LIMIT_EXECUTIONTIME );
    }

    public void setLimitExecutionTimeEnabled( boolean limitExecutionTime )
    {
        setProperty( PropertyIDs.SI_LIMIT_EXECUTIONTIME, new Boolean( limitExecutionTime ) );
    }

    public int getMaxExecutionTime() throws SDKException
    {
        IProperty property = getProperty( PropertyIDs.SI_EXECUTIONTIME_VALUE );
        if( property == null )
        {
            throw new SDKException.PropertyNotFound( PropertyIDs.SI_EXECUTIONTIME_VALUE );
        }
        return ((Integer)property.getValue()).intValue();
    }

    /**
     * Accepted range is 1 to 10000 inclusive. For example, 10000 is stored, while 0 or 10001
     * throws InvalidArg and leaves the old value.
     */
    public void setMaxExecutionTime( int executionTimeValue ) throws SDKException
    {
        if( executionTimeValue <= 0 ||
            executionTimeValue > 10000 )
        {
            throw new SDKException.InvalidArg();
        }
        setProperty( PropertyIDs.SI_EXECUTIONTIME_VALUE, new Integer( executionTimeValue ) );
    }

    public boolean isCostEstimationWarningOverloaded()
    {
        return hasProperty( PropertyIDs.SI_LIMIT_COSTESTIMATION );
    }

    public void setCostEstimationWarningOverloaded( boolean costEstimationWarningOverloaded )
    {
        setPropertyFlag( PropertyIDs.SI_LIMIT_COSTESTIMATION, costEstimationWarningOverloaded );
    }

    public boolean isCostEstimationWarningEnabled() throws SDKException
    {
        return getBooleanProperty( PropertyIDs.SI_LIMIT_COSTESTIMATION );
    }

    public void setCostEstimationWarningEnabled( boolean costEstimationWarning )
    {
        setProperty( PropertyIDs.SI_LIMIT_COSTESTIMATION, new Boolean( costEstimationWarning ) );
    }

    public int getMaxCostEstimation() throws SDKException
    {
        IProperty property = getProperty( PropertyIDs.SI_COSTESTIMATION_VALUE );
        if( property == null )
        {
            throw new SDKException.PropertyNotFound( PropertyIDs.SI_COSTESTIMATION_VALUE );
        }
        return ((Integer)property.getValue()).intValue();
    }

    /**
     * Same inclusive range of 1 to 10000 as setMaxExecutionTime.
     */
    public void setMaxCostEstimation( int costEstimationValue ) throws SDKException
    {
        if( costEstimationValue <= 0 ||
            costEstimationValue > 10000 )
        {
            throw new SDKException.InvalidArg();
        }
        setProperty( PropertyIDs.SI_COSTESTIMATION_VALUE, new Integer( costEstimationValue ) );
    }

    public boolean isLimitLongTextObjectsSizeOverloaded()
    {
        return hasProperty( PropertyIDs.SI_LIMIT_LONGTEXTOBJECTSSIZE );
    }

    public void setLimitLongTextObjectsSizeOverloaded( boolean limitLongTextObjectsSizeOverloaded )
    {
        setPropertyFlag( PropertyIDs.SI_LIMIT_LONGTEXTOBJECTSSIZE, limitLongTextObjectsSizeOverloaded );
    }

    public boolean isLimitLongTextObjectsSizeEnabled() throws SDKException
    {
        return getBooleanProperty( PropertyIDs.SI_LIMIT_LONGTEXTOBJECTSSIZE );
    }

    public void setLimitLongTextObjectsSizeEnabled( boolean limitLongTextObjectsSize )
    {
        setProperty( PropertyIDs.SI_LIMIT_LONGTEXTOBJECTSSIZE, new Boolean( limitLongTextObjectsSize ) );
    }

    public int getMaxLongTextObjectsSize() throws SDKException
    {
        IProperty property = getProperty( PropertyIDs.SI_LONGTEXTOBJECTSSIZE_VALUE );
        if( property == null )
        {
            throw new SDKException.PropertyNotFound( PropertyIDs.SI_LONGTEXTOBJECTSSIZE_VALUE );
        }
        return ((Integer)property.getValue()).intValue();
    }

    /**
     * The upper bound is exclusive here: 31999 is accepted and 32000 throws InvalidArg, and so
     * does any value of 0 or less.
     */
    public void setMaxLongTextObjectsSize( int longTextObjectsSizeValue ) throws SDKException
    {
        if( longTextObjectsSizeValue <= 0 ||
            longTextObjectsSizeValue >= 32000 )
        {
            throw new SDKException.InvalidArg();
        }
        setProperty( PropertyIDs.SI_LONGTEXTOBJECTSSIZE_VALUE, new Integer( longTextObjectsSizeValue ) );
    }

    /**
     * The permission flags below follow the same pattern as the limits: presence via hasProperty,
     * value via getBooleanProperty, and a setter that creates the property.
     */
    public boolean isSubQueriesAllowedOverloaded()
    {
        return hasProperty( PropertyIDs.SI_ALLOW_SUBQUERIES );
    }

    public void setSubQueriesAllowedOverloaded( boolean allowSubQueriesOverloaded )
    {
        setPropertyFlag( PropertyIDs.SI_ALLOW_SUBQUERIES, allowSubQueriesOverloaded );
    }

    public boolean isSubQueriesAllowed() throws SDKException
    {
        return getBooleanProperty( PropertyIDs.SI_ALLOW_SUBQUERIES );
    }

    public void setSubQueriesAllowed( boolean allowSubQueries )
    {
        setProperty( PropertyIDs.SI_ALLOW_SUBQUERIES, new Boolean( allowSubQueries ) );
    }

    public boolean isUnionIntersectMinusAllowedOverloaded()
    {
        return hasProperty( PropertyIDs.SI_ALLOW_UNIONINTERSECTMINUS );
    }

    public void setUnionIntersectMinusAllowedOverloaded( boolean allowUnionIntersectMinusOverloaded )
    {
        setPropertyFlag( PropertyIDs.SI_ALLOW_UNIONINTERSECTMINUS, allowUnionIntersectMinusOverloaded );
    }

    public boolean isUnionIntersectMinusAllowed() throws SDKException
    {
        return getBooleanProperty( PropertyIDs.SI_ALLOW_UNIONINTERSECTMINUS );
    }

    public void setUnionIntersectMinusAllowed( boolean allowUnionIntersectMinus )
    {
        setProperty( PropertyIDs.SI_ALLOW_UNIONINTERSECTMINUS, new Boolean( allowUnionIntersectMinus ) );
    }

    public boolean isComplexOperandsAllowedOverloaded()
    {
        return hasProperty( PropertyIDs.SI_ALLOW_COMPLEXOPERANDS );
    }

    public void setComplexOperandsAllowedOverloaded( boolean allowComplexOperandsOverloaded )
    {
        setPropertyFlag( PropertyIDs.SI_ALLOW_COMPLEXOPERANDS, allowComplexOperandsOverloaded );
    }

    public boolean isComplexOperandsAllowed() throws SDKException
    {
        return getBooleanProperty( PropertyIDs.SI_ALLOW_COMPLEXOPERANDS );
    }

    public void setComplexOperandsAllowed( boolean allowComplexOperands )
    {
        setProperty( PropertyIDs.SI_ALLOW_COMPLEXOPERANDS, new Boolean( allowComplexOperands ) );
    }

    public boolean isMultipleSQLStatementsEachContextAllowedOverloaded()
    {
        return hasProperty( PropertyIDs.SI_ALLOW_MULTISQLSTATEMENTSEACHCONTEXT );
    }

    public void setMultipleSQLStatementsEachContextAllowedOverloaded( boolean allowMultipleSQLStatementsEachContextOverloaded )
    {
        setPropertyFlag( PropertyIDs.SI_ALLOW_MULTISQLSTATEMENTSEACHCONTEXT, allowMultipleSQLStatementsEachContextOverloaded );
    }

    public boolean isMultipleSQLStatementsEachContextAllowed() throws SDKException
    {
        return getBooleanProperty( PropertyIDs.SI_ALLOW_MULTISQLSTATEMENTSEACHCONTEXT );
    }

    public void setMultipleSQLStatementsEachContextAllowed( boolean allowMultipleSQLStatementsEachContext )
    {
        setProperty( PropertyIDs.SI_ALLOW_MULTISQLSTATEMENTSEACHCONTEXT, new Boolean( allowMultipleSQLStatementsEachContext ) );
    }

    public boolean isMultipleSQLStatementsEachMeasureAllowedOverloaded()
    {
        return hasProperty( PropertyIDs.SI_ALLOW_MULTISQLSTATEMENTSEACHMEASURE );
    }

    public void setMultipleSQLStatementsEachMeasureAllowedOverloaded( boolean allowMultipleSQLStatementsEachMeasureOverloaded )
    {
        setPropertyFlag( PropertyIDs.SI_ALLOW_MULTISQLSTATEMENTSEACHMEASURE, allowMultipleSQLStatementsEachMeasureOverloaded );
    }

    public boolean isMultipleSQLStatementsEachMeasureAllowed() throws SDKException
    {
        return getBooleanProperty( PropertyIDs.SI_ALLOW_MULTISQLSTATEMENTSEACHMEASURE );
    }

    public void setMultipleSQLStatementsEachMeasureAllowed( boolean allowMultipleSQLStatementsEachMeasure )
    {
        setProperty( PropertyIDs.SI_ALLOW_MULTISQLSTATEMENTSEACHMEASURE, new Boolean( allowMultipleSQLStatementsEachMeasure ) );
    }

    public boolean isMultipleContextSelectionAllowedOverloaded()
    {
        return hasProperty( PropertyIDs.SI_ALLOW_MULTICONTEXTSELECTION );
    }

    public void setMultipleContextSelectionAllowedOverloaded( boolean allowMultipleContextSelectionOverloaded )
    {
        setPropertyFlag( PropertyIDs.SI_ALLOW_MULTICONTEXTSELECTION, allowMultipleContextSelectionOverloaded );
    }

    public boolean isMultipleContextSelectionAllowed() throws SDKException
    {
        return getBooleanProperty( PropertyIDs.SI_ALLOW_MULTICONTEXTSELECTION );
    }

    public void setMultipleContextSelectionAllowed( boolean allowMultipleContextSelection )
    {
        setProperty( PropertyIDs.SI_ALLOW_MULTICONTEXTSELECTION, new Boolean( allowMultipleContextSelection ) );
    }

    public boolean isPreventCartesianProductOverloaded()
    {
        return hasProperty( PropertyIDs.SI_PREVENT_CARTESIAN_PRODUCT );
    }

    public void setPreventCartesianProductOverloaded( boolean preventCartesianProductOverloaded )
    {
        setPropertyFlag( PropertyIDs.SI_PREVENT_CARTESIAN_PRODUCT, preventCartesianProductOverloaded );
    }

    public boolean isPreventCartesianProduct() throws SDKException
    {
        return getBooleanProperty( PropertyIDs.SI_PREVENT_CARTESIAN_PRODUCT );
    }

    public void setPreventCartesianProduct( boolean preventCartesianProduct )
    {
        setProperty( PropertyIDs.SI_PREVENT_CARTESIAN_PRODUCT, new Boolean( preventCartesianProduct ) );
    }

    /**
     * On the first call, finds the SI_OBJECTS array property, creating an empty one in the bag if
     * it is missing. It then wraps that property's nested bag. Later calls return the cached
     * wrapper without looking at the bag again.
     */
    public IObjectsOverload getRestrictedObjects()
    {
        if( restrictedObjects == null )
        {
            Property sourceList = (Property)getProperty( PropertyIDs.SI_OBJECTS );
            if( sourceList == null )
            {
                sourceList = (Property)((PropertyBag)properties()).addArray( PropertyIDs.SI_OBJECTS );
            }
            PropertyBag sourceListBag = (PropertyBag)sourceList.getPropertyBag();

            restrictedObjects = new RestrictedObjectsList( sourceListBag );
        }
        return restrictedObjects;
    }

    /**
     * Same lazy create-and-cache steps as getRestrictedObjects, applied to SI_ROWS.
     */
    public IRowsOverload getRestrictedRows()
    {
        if( restrictedRows == null )
        {
            Property targetList = (Property)getProperty( PropertyIDs.SI_ROWS );
            if( targetList == null )
            {
                targetList = (Property)((PropertyBag)properties()).addArray( PropertyIDs.SI_ROWS );
            }
            PropertyBag targetListBag = (PropertyBag)targetList.getPropertyBag();

            restrictedRows = new RowsOverloadImpl( targetListBag );
        }
        return restrictedRows;
    }

    /**
     * Same lazy create-and-cache steps, applied to SI_TABLEMAPPINGS.
     */
    public ITableMappingsOverload getTableMappings()
    {
        if( tableMappings == null )
        {
            Property targetList = (Property)getProperty( PropertyIDs.SI_TABLEMAPPINGS );
            if( targetList == null )
            {
                targetList = (Property)((PropertyBag)properties()).addArray( PropertyIDs.SI_TABLEMAPPINGS );
            }
            PropertyBag targetListBag = (PropertyBag)targetList.getPropertyBag();

            tableMappings = new TableMappingsOverloadImpl( targetListBag );
        }
        return tableMappings;
    }

    /**
     * Presence test used by every "Overloaded" getter and by setPropertyFlag.
     */
    private boolean hasProperty( Integer propertyID )
    {
        return getProperty( propertyID ) != null;
    }

    /**
     * Turns a property's presence on or off without changing an existing value. Calling it twice
     * with the same argument has the same effect as calling it once.
     */
    private void setPropertyFlag( Integer propertyID, boolean propertyValue )
    {
        if( propertyValue == true )
        {
            if( !hasProperty( propertyID ) )
            {
                // New flags start as true and are added with the option bits shown, so switching
                // an override on also enables it until the matching setter changes the value.
                properties().add( propertyID, new Boolean( true ), 0x00010000 );
            }
        }
        else
        {
            // Removal goes through the Map view of the bag.
            if( hasProperty( propertyID ) )
            {
                ((Map)properties()).remove( propertyID );
            }
        }
    }

    /**
     * Shared reader for the Boolean flags. It throws PropertyNotFound when the property is absent
     * and casts the stored value to Boolean.
     */
    private boolean getBooleanProperty( Integer propertyID ) throws SDKException
    {
        IProperty property = getProperty( propertyID );
        if( property == null )
        {
            throw new SDKException.PropertyNotFound( propertyID );
        }

        return ((Boolean)property.getValue()).booleanValue();
    }

    /**
     * Runs before the object is committed, through the event listener below.
     */
    protected void prepareForSave() throws SDKException
    {
        // Empty collections are dropped from the property bag before committing
        if( this.restrictedObjects != null )
        {
            // Because the field is non-null, this call returns the cached wrapper and does not
            // create a new array. The wrapper is treated as a List to get its size.
            if( ((List)getRestrictedObjects()).size() == 0 )
            {
                ((Map)properties()).remove( PropertyIDs.SI_OBJECTS );
            }
        }
        // Same empty check for the rows list.
        if( this.restrictedRows != null )
        {
            if( ((List)getRestrictedRows()).size() == 0 )
            {
                ((Map)properties()).remove( PropertyIDs.SI_ROWS );
            }
        }
        // Same empty check for the table mappings list.
        if( this.tableMappings != null )
        {
            if( ((List)getTableMappings()).size() == 0 )
            {
                ((Map)properties()).remove( PropertyIDs.SI_TABLEMAPPINGS );
            }
        }
        // Only for objects that are not new and whose parent id is not 27. It passes the security
        // info, the constant 4 and the universe plugin type, which is looked up on every save.
        if( !this.isNew() &&
            getParentID() != 27 )
        {
            s.do_( getSecurityInfo(), 4, getUniverseType( getSession() ) );
        }
    }

    /**
     * Only event type 2 gets a wrapper; every other type returns the parent's listener unchanged.
     */
    public IInfoObjectEventListener getInfoObjectEventListener(final int eventType)
    {
        final IInfoObjectEventListener infoObjectEventListener = super.getInfoObjectEventListener( eventType );
        if( eventType != 2 )
        {
            return infoObjectEventListener;
        }
        return new AbstractInfoObjectEventListener()
        {
            // Exposes the parent's listener to the anonymous wrapper.
            protected IInfoObjectEventListener getSuperEventListener()
            {
                return infoObjectEventListener;
            }

            protected void processEvent( final IInfoObjectEvent event ) throws SDKException
            {
                // Handles the event by running this object's prepareForSave.
                OverloadInfoObject.this.prepareForSave();
            }
        };
    }

    /**
     * Builds a plugin manager through the "PluginDistribution" factory with the current session,
     * then returns the type from the universe plugin's info. Nothing is cached, so each save
     * repeats the lookup.
     */
    private static int getUniverseType( ISecuritySession session ) throws SDKException
    {
        IPluginMgr pluginMgr = (IPluginMgr)OCCAMgrFactory.getOCCAMgr().getOCCAFactory( "PluginDistribution" ).makeOCCA( "", session );
        return pluginMgr.getPluginInfo( "CrystalEnterprise.Universe" ).getType();
    }
}
