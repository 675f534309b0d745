/*
 * Stand-in for the framework's logger lookup (the framework is not part of this project).
 */
package com.dranetor.celib.trace;

public class LogManager
{
    public static TraceLogger getLogger(String name)
    {
        return new TraceLogger(name);
    }
}
