/*
 * Stand-in for the SDK framework (the framework is not part of this project): makes a service
 * object for a session.
 */
package com.dranetor.sdk.occamgr.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

public interface IOCCAFactory
{
    Object makeOCCA(String serviceName, ISecuritySession session) throws SDKException;
}
