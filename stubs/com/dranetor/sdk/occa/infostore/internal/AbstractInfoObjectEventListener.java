/*
 * Stand-in for the SDK framework (the framework is not part of this project): a listener that
 * does its own processing and then passes the event on to the listener it wraps.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;

public abstract class AbstractInfoObjectEventListener implements IInfoObjectEventListener
{
    public AbstractInfoObjectEventListener()
    {
    }

    public void handleEvent(IInfoObjectEvent event) throws SDKException
    {
        processEvent(event);
        IInfoObjectEventListener next = getSuperEventListener();
        if (next != null)
            next.handleEvent(event);
    }

    protected abstract void processEvent(IInfoObjectEvent event) throws SDKException;

    protected IInfoObjectEventListener getSuperEventListener()
    {
        return null;
    }
}
