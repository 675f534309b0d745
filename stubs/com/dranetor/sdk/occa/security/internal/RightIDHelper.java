/*
 * Stand-in for the SDK framework's right id helper (the framework is not part of this project):
 * a plug-in specific right id is the object type in the high 16 bits and the right in the low 16
 * (type 2, right 71 gives 131143).
 */
package com.dranetor.sdk.occa.security.internal;

public class RightIDHelper
{
    public static Integer makeRightID(int right, Object objType)
    {
        return Integer.valueOf((((Number) objType).intValue() << 16) | right);
    }
}
