/*
 * Stand-in for the framework's service manager exception (the framework is not part of this
 * project).
 */
package com.dranetor.enterprise.ocaframework;

public class OCAFrameworkException extends Exception
{
    public OCAFrameworkException(String message)
    {
        super(message);
    }
}
