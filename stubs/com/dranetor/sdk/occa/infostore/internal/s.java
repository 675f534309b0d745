/*
 * Stand-in for the SDK framework's save-time security check (the framework is not part of this
 * project): the signed-in user must hold the right, in the right space of the given plug-in type,
 * on the object whose security info is passed.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ISecurityInfo;
import com.dranetor.sdk.occa.security.internal.RightIDHelper;

public class s
{
    public static void do_(ISecurityInfo info, int right, int pluginType) throws SDKException
    {
        int rightID = RightIDHelper.makeRightID(right, Integer.valueOf(pluginType)).intValue();
        if (!info.checkRight(rightID))
            throw new SDKException("Not enough rights (right " + rightID + ") to save this object.");
    }
}
