/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.security.internal.ISecuritySession;

class InfoObjectEvent implements IInfoObjectEvent
{
    private final int mode;
    private final ISecuritySession session;

    InfoObjectEvent(int mode, ISecuritySession session)
    {
        this.mode = mode;
        this.session = session;
    }

    public int getMode()
    {
        return mode;
    }

    public ISecuritySession getSecuritySession()
    {
        return session;
    }

    /** Runs the object's listener for the event type, if it has one. */
    static void fire(AbstractInfoObject object, int eventType, int mode, ISecuritySession session) throws com.dranetor.sdk.exception.SDKException
    {
        IInfoObjectEventListener listener = object.getInfoObjectEventListener(eventType);
        if (listener != null)
            listener.handleEvent(new InfoObjectEvent(mode, session));
    }
}
