/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

/**
 * The security settings of an info object: principals with rights on it.
 */
public interface ISecurityInfo
{
    IObjectPrincipals getObjectPrincipals() throws SDKException;

    IObjectPrincipals getObjectPrincipals(int queryType) throws SDKException;

    boolean checkRight(int rightID) throws SDKException;
}
