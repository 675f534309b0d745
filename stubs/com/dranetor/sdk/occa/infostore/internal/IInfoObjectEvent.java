/*
 * Stand-in for the SDK framework (the framework is not part of this project): an event the
 * repository fires on an info object (1 copy, 2 commit, 4 schedule).
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

public interface IInfoObjectEvent
{
    int getMode() throws SDKException;

    ISecuritySession getSecuritySession() throws SDKException;
}
