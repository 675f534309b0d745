/*
 * Stand-in for the SDK framework's item contract under its rebind name (the framework is not
 * part of this project): the same contract as ISDKSetItem.
 */
package com.dranetor.sdk.properties.internal;

import com.dranetor.sdk.properties.IProperties;

public interface IRebindable extends ISDKSetItem
{
    void rebind(IProperties props);

    void copyInto(IProperties props);

    default void attach(IProperties props)
    {
        rebind(props);
    }

    default void copyTo(IProperties props)
    {
        copyInto(props);
    }
}
