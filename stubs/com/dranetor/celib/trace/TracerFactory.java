/*
 * Stand-in for the framework's tracer lookup (the framework is not part of this project).
 */
package com.dranetor.celib.trace;

public class TracerFactory
{
    public static Tracer getTracer(String name)
    {
        return new Tracer(name);
    }
}
