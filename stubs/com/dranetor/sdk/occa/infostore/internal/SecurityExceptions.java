/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;

public class SecurityExceptions
{
    /** The signed-in user lacks a right on an object. */
    public static class NoRight extends SDKException
    {
        public NoRight(int rightID, int objectID, String title)
        {
            super("Not enough rights (right " + rightID + ") on object " + objectID + " (" + title + ").");
        }
    }
}
