/*
 * Defines the LDAP plug-in's error codes as decimal strings, plus one helper that raises any of
 * them as a security error whose text comes from the server message bundle. Callers pass a code,
 * optional message arguments and a cause. The helper always throws, so statements after a call to
 * it never run.
 */
package com.dranetor.sdk.plugin.authentication.ldap.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.internal.ServerMsgResourcesBundle;

public class LdapErrors
{
    /**
     * Read once when the class loads. Every error raised through throwSecurityError looks up its
     * message under this bundle name.
     */
    private static final String BASE_NAME = ServerMsgResourcesBundle.getBaseName();
    /**
     * Each code is the decimal text of its number, so ERROR_49400 holds "49400". That string is
     * the key passed to the bundle lookup.
     */
    public static final String ERROR_49400 = Integer.toString(49400);
    public static final String ERROR_49401 = Integer.toString(49401);
    public static final String ERROR_49402 = Integer.toString(49402);
    public static final String ERROR_49403 = Integer.toString(49403);
    public static final String ERROR_49404 = Integer.toString(49404);
    public static final String ERROR_49405 = Integer.toString(49405);
    public static final String ERROR_49406 = Integer.toString(49406);
    public static final String ERROR_49407 = Integer.toString(49407);
    public static final String ERROR_49408 = Integer.toString(49408);
    public static final String ERROR_49409 = Integer.toString(49409);
    public static final String ERROR_49410 = Integer.toString(49410);
    public static final String ERROR_49411 = Integer.toString(49411);
    public static final String ERROR_49412 = Integer.toString(49412);
    public static final String ERROR_49413 = Integer.toString(49413);
    public static final String ERROR_49414 = Integer.toString(49414);
    public static final String ERROR_49415 = Integer.toString(49415);
    public static final String ERROR_49416 = Integer.toString(49416);
    public static final String ERROR_49417 = Integer.toString(49417);
    public static final String ERROR_49418 = Integer.toString(49418);
    public static final String ERROR_49419 = Integer.toString(49419);
    public static final String ERROR_49420 = Integer.toString(49420);
    public static final String ERROR_42008 = Integer.toString(42008);

    /**
     * Never returns normally. Callers in non-void methods still write a return after the call so
     * that the method compiles.
     */
    public static void throwSecurityError(String errorCode, String[] args, Exception cause) throws SDKException {
        throw new SDKException.SecurityError(BASE_NAME, errorCode, args, cause);
    }
}
