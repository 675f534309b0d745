/*
 * Stand-in for the SDK framework's property set interface (the framework is not part of this
 * project). The one implementation is celib's PropertyBag.
 */
package com.dranetor.sdk.properties;

import java.util.Map;

public interface IProperties extends Map<Object, Object>
{
    /**
     * Adds or replaces the property and returns it. A null value with flag 0x8000000 makes an
     * empty nested property set.
     */
    IProperty add(Object id, Object value, int flags);

    /**
     * The property, or null when it is absent.
     */
    IProperty getProperty(Object id);

    /**
     * Sets the value, adding the property when it is absent.
     */
    void setProperty(Object id, Object value);
}
