/*
 * Stand-in for the framework's logger lookup under its manager name (the framework is not part
 * of this project).
 */
package com.dranetor.celib.trace;

public class LoggerManager
{
    public static ILogger getLogger(String name)
    {
        return LogManager.getLogger(name);
    }
}
