/*
 * Stand-in for the framework's base library exception (the framework is not part of this project).
 */
package com.dranetor.celib.exception;

public class CelibException extends Exception
{
    public CelibException(String message)
    {
        super(message);
    }

    public CelibException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
