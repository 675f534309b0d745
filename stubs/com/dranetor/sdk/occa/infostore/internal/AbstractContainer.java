/*
 * Stand-in for the SDK framework (the framework is not part of this project): base of info
 * objects that hold other objects (inboxes).
 */
package com.dranetor.sdk.occa.infostore.internal;

public abstract class AbstractContainer extends AbstractInfoObject
{
    public AbstractContainer()
    {
    }
}
