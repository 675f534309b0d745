/*
 * Stand-in for the SDK framework's item binding contract under the name the full-client data
 * providers use (the framework is not part of this project): copyTo copies the item's values into
 * the new element bag and adopts it; putAllInto copies every entry into the target.
 */
package com.dranetor.sdk.properties.internal;

import com.dranetor.sdk.properties.IProperties;

public interface IPropertiesTransfer extends ISDKSetItem
{
    void putAllInto(IProperties props);

    default void attach(IProperties props)
    {
        copyTo(props);
    }
}
