/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Property ids by name; the same table as PropertyIDs.
 */
public class CePropertyID
{
    public static Integer define(String name)
    {
        return PropertyIDs.define(name);
    }
}
