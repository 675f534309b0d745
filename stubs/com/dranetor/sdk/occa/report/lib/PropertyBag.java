/*
 * Stand-in for the report engine's attribute bag (the engine is not part of this project): named
 * values of a connection.
 */
package com.dranetor.sdk.occa.report.lib;

import java.util.HashMap;

public class PropertyBag extends HashMap
{
    public String getStringValue(String key)
    {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public void putStringValue(String key, String value)
    {
        put(key, value);
    }
}
