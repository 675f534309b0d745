package com.torvevia.sdk.plugin.desktop.overload;

/**
 * One restricted object; an unset ID reads -1 and an unset name "".
 */
public interface IObjectOverload
{
    public int getObjectID();

    public void setObjectID( int objectID );

    public String getObjectName();

    public void setObjectName( String objectName );
}
