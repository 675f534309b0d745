/*
 * Stand-in for the SDK framework (the framework is not part of this project): signs in to the
 * repository stand-in.
 */
package com.dranetor.sdk.framework;

import com.dranetor.sdk.exception.SDKException;

public interface ISessionMgr
{
    IEnterpriseSession logon(String userName, String password, String system, String authentication) throws SDKException;

    IEnterpriseSession logonWithToken(String token) throws SDKException;
}
