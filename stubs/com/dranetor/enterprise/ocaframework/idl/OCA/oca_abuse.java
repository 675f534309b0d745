/*
 * Stand-in for the framework's remote-call misuse exception (the framework is not part of this
 * project).
 */
package com.dranetor.enterprise.ocaframework.idl.OCA;

public class oca_abuse extends Exception
{
    public oca_abuse(String message)
    {
        super(message);
    }
}
