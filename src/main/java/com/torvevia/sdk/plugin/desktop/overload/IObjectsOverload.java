package com.torvevia.sdk.plugin.desktop.overload;

import java.util.List;

/**
 * The objects of a universe that an overload restricts, by ID or by name.
 */
public interface IObjectsOverload extends List
{
    public IObjectOverload add( int objectID );

    public IObjectOverload add( String objectLevel );
}
