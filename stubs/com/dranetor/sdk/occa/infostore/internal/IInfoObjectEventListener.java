/*
 * Stand-in for the SDK framework (the framework is not part of this project): handles an event on
 * an info object.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;

public interface IInfoObjectEventListener
{
    void handleEvent(IInfoObjectEvent event) throws SDKException;
}
