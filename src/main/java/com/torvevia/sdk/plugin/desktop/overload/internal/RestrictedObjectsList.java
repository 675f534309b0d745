/*
 * Lists restricted-object entries held in a nested property bag whose count is kept under
 * SI_TOTAL. Both add methods build a new entry, from either an integer id or a level string, and
 * append it. Entries already in the bag are wrapped on demand by createCollectionObject.
 */
package com.torvevia.sdk.plugin.desktop.overload.internal;

import com.torvevia.sdk.plugin.desktop.overload.IObjectOverload;
import com.torvevia.sdk.plugin.desktop.overload.IObjectsOverload;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class RestrictedObjectsList extends AbstractSDKList implements IObjectsOverload
{
    public RestrictedObjectsList( PropertyBag bag )
    {
        super( bag, PropertyIDs.SI_TOTAL, null, false, false );
    }

    public IObjectOverload add( int objectID )
    {
        ObjectOverloadImpl objectOverload = new ObjectOverloadImpl();
        objectOverload.initialize( new Integer( objectID ) );
        addNewObjectToCollection( objectOverload );
        return objectOverload;
    }

    public IObjectOverload add( String objectLevel )
    {
        ObjectOverloadImpl objectOverload = new ObjectOverloadImpl();
        objectOverload.initialize(objectLevel);
        addNewObjectToCollection( objectOverload );
        return objectOverload;
    }

    protected Object createCollectionObject( int index )
    {
        // Wraps the nested bag found at the given index of the backing bag.
        return new ObjectOverloadImpl( (PropertyBag)m_bag.get( index ) );
    }
}
