/*
 * Stand-in for the framework's hashing exception (the framework is not part of this project).
 */
package com.dranetor.celib.exception;

public class HashException extends CelibException
{
    public HashException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
