/*
 * Stand-in for the SDK framework (the framework is not part of this project): a signed-in session
 * as a host program holds it.
 */
package com.dranetor.sdk.framework;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

public interface IEnterpriseSession
{
    /** A service by name, such as "InfoStore". */
    Object getService(String name) throws SDKException;

    ISecuritySession getSecuritySession();

    /** A logon token that names this session, for another process to log on with. */
    String getLogonToken() throws SDKException;
}
