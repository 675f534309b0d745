/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;

public class SecurityInfoHelper
{
    /**
     * Grants the right on the object to the signed-in user.
     */
    public static void applyRight(Object securityInfo, int rightID) throws SDKException
    {
        SecurityInfo info = (SecurityInfo) securityInfo;
        info.grantToSessionUser(rightID);
    }
}
