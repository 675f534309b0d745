/*
 * Stand-in for the SDK framework's property interface (the framework is not part of this
 * project). The one implementation is celib's Property.
 */
package com.dranetor.sdk.properties;

public interface IProperty
{
    Object getValue();

    void setValue(Object value);
}
