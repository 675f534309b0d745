/*
 * Stand-in for the SDK framework (the framework is not part of this project): the plain info
 * object collection that queries return.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.security.internal.ISecuritySession;

class InfoObjects extends AbstractInfoObjects
{
    InfoObjects(ISecuritySession session)
    {
        super(null);
        setSession(session);
    }
}
