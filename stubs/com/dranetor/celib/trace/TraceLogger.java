/*
 * Stand-in for the framework's trace logger (the framework is not part of this project).
 * Messages go to standard error at or above the level named by the system property trace.level
 * (debug, info, warn, error; default warn). A failed assertion throws IllegalStateException.
 */
package com.dranetor.celib.trace;

public class TraceLogger implements ILogger
{
    private static final String[] LEVELS = { "debug", "info", "warn", "error" };

    private final String name;

    TraceLogger(String name)
    {
        this.name = name;
    }

    private static boolean enabled(int level)
    {
        String configured = System.getProperty("trace.level", "warn");
        for (int i = 0; i < LEVELS.length; i++)
            if (LEVELS[i].equalsIgnoreCase(configured))
                return level >= i;
        return level >= 2;
    }

    private void write(int level, String message, Throwable t)
    {
        if (!enabled(level))
            return;
        System.err.println(LEVELS[level].toUpperCase() + " " + name + ": " + message
                           + (t == null ? "" : " (" + t + ")"));
    }

    public boolean isDebugEnabled()
    {
        return enabled(0);
    }

    public boolean isInfoEnabled()
    {
        return enabled(1);
    }

    public boolean isErrorEnabled()
    {
        return enabled(3);
    }

    public void debug(String message)
    {
        write(0, message, null);
    }

    public void debug(String message, Throwable t)
    {
        write(0, message, t);
    }

    public void info(String message)
    {
        write(1, message, null);
    }

    public void warn(String message)
    {
        write(2, message, null);
    }

    public void warn(String message, Throwable t)
    {
        write(2, message, t);
    }

    public void error(String message)
    {
        write(3, message, null);
    }

    public void error(String message, Throwable t)
    {
        write(3, message, t);
    }

    public void log(String message, Throwable t)
    {
        write(3, message, t);
    }

    public void traceValue(Object value, String name)
    {
        write(0, name + " = " + value, null);
    }

    public void assertTrue(boolean condition, String message)
    {
        if (!condition)
            throw new IllegalStateException(message);
    }

    public void assertNotNull(Object value, String name)
    {
        assertTrue(value != null, name + " must not be null");
    }
}
