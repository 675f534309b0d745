/*
 * Holds SecWinAD error codes as decimal strings and a helper that raises them as
 * SDKException.SecurityError. The messages come from the server message resource bundle.
 */
package com.dranetor.sdk.plugin.authentication.secwinad.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.internal.ServerMsgResourcesBundle;

/**
 * SecWinADErrors contains errors that are specific to SecWinAD
 */
public class SecWinADErrors
{

    // Message resource bundle base name
    private static final String baseName = ServerMsgResourcesBundle.getBaseName();

    // Error codes
    public static final String errorCode50049 = Integer.toString(50049);

    /**
     * Each code is Integer.toString of its number, so 50050 becomes "50050", the String form that
     * throwSecurityError takes as messageID.
     */
    public static final String errorCode50050 = Integer.toString(50050);

    public static final String errorCode50051 = Integer.toString(50051);

    public static final String errorCode50052 = Integer.toString(50052);

    public static final String errorCode50053 = Integer.toString(50053);

    public static final String errorCode50054 = Integer.toString(50054);

    public static final String errorCode50055 = Integer.toString(50055);

    public static final String errorCode50056 = Integer.toString(50056);

    public static final String errorCode50057 = Integer.toString(50057);

    public static final String errorCode50058 = Integer.toString(50058);

    public static final String errorCode50059 = Integer.toString(50059);

    public static final String errorCode50060 = Integer.toString(50060);

    public static final String errorCode50061 = Integer.toString(50061);

    public static final String errorCode50062 = Integer.toString(50062);

    public static final String errorCode50063 = Integer.toString(50063);

    public static final String errorCode50064 = Integer.toString(50064);

    public static final String errorCode50065 = Integer.toString(50065);

    public static final String errorCode50066 = Integer.toString(50066);

    public static final String errorCode50067 = Integer.toString(50067);

    public static final String errorCode50068 = Integer.toString(50068);

    public static final String errorCode50069 = Integer.toString(50069);

    public static final String errorCode50070 = Integer.toString(50070);

    public static final String errorCode42008 = Integer.toString(42008);

    /**
     * Always ends by throwing and never returns normally. messageID picks the message in the
     * bundle named by baseName, parameters fill in that message, and causedBy is attached as the
     * cause.
     */
    public static void throwSecurityError(String messageID, String[] parameters, Exception causedBy) throws SDKException
    {

        // The method is void, so a caller that must return a value still needs its own return or
        // throw after this call to satisfy the compiler.
        throw new SDKException.SecurityError(baseName, messageID, parameters, causedBy);

    }
}
