/*
 * Stand-in for the framework's logger interface (the framework is not part of this project).
 */
package com.dranetor.celib.trace;

public interface ILogger
{
    void assertNotNull(Object value, String name);
}
