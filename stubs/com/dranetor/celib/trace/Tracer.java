/*
 * Stand-in for the framework's tracer (the framework is not part of this project): a trace
 * logger under another name.
 */
package com.dranetor.celib.trace;

public class Tracer extends TraceLogger
{
    Tracer(String name)
    {
        super(name);
    }
}
