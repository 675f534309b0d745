/*
 * Stand-in for the SDK framework's item contract under its bindable name (the framework is not
 * part of this project): the same contract as ISDKSetItem.
 */
package com.dranetor.sdk.properties.internal;

import com.dranetor.sdk.properties.IProperties;

public interface IPropertiesBindable extends ISDKSetItem
{
    void bindTo(IProperties props);

    void copyInto(IProperties props);

    default void attach(IProperties props)
    {
        bindTo(props);
    }

    default void copyTo(IProperties props)
    {
        copyInto(props);
    }
}
