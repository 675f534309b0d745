/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.security.internal;

import com.dranetor.sdk.exception.SDKException;

/**
 * Hands out logon tokens that name the session, for another process to log on with.
 */
public interface ILogonTokenMgr
{
    String getDefaultToken() throws SDKException;
}
