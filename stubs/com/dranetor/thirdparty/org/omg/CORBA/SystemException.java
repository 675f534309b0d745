/*
 * Stand-in for the transport's system exception (the framework is not part of this project):
 * a remote call that could not be carried out.
 */
package com.dranetor.thirdparty.org.omg.CORBA;

public class SystemException extends RuntimeException
{
    public SystemException(String message)
    {
        super(message);
    }
}
