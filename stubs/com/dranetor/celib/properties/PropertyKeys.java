/*
 * Stand-in for the framework's well-known property keys (the framework is not part of this
 * project).
 */
package com.dranetor.celib.properties;

public class PropertyKeys
{
    /** Key under which a record bag keeps its tag (the record's type name). */
    public static final String TAG = "TAG";
}
