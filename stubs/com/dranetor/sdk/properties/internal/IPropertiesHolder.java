/*
 * Stand-in for the SDK framework's item contract under its holder name (the framework is not
 * part of this project): the same contract as ISDKSetItem.
 */
package com.dranetor.sdk.properties.internal;

import com.dranetor.sdk.properties.IProperties;

public interface IPropertiesHolder extends ISDKSetItem
{
    void setProperties(IProperties props);

    void copyPropertiesTo(IProperties props);

    default void attach(IProperties props)
    {
        setProperties(props);
    }

    default void copyTo(IProperties props)
    {
        copyPropertiesTo(props);
    }
}
