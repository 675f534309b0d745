/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.security.internal;

import com.dranetor.sdk.exception.SDKException;

/**
 * A signed-in session: who is signed in, to which repository, and its logon token.
 */
public interface ISecuritySession
{
    String getAPSName() throws SDKException;

    String getClusterName() throws SDKException;

    ILogonTokenMgr getLogonTokenMgr() throws SDKException;

    int getSDKVersion() throws SDKException;

    IUserInfo getUserInfo() throws SDKException;

    String getUserURI() throws SDKException;

    boolean isServerLogonSession() throws SDKException;
}
