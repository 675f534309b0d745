/*
 * Stand-in for the SDK framework (the framework is not part of this project): makes the
 * repository service for a session.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occamgr.internal.IOCCAFactory;

public class InternalInfoStoreFactory implements IOCCAFactory
{
    private static final InternalInfoStoreFactory factory = new InternalInfoStoreFactory();

    public static IOCCAFactory getFactory() throws SDKException
    {
        return factory;
    }

    /**
     * The service name is not needed: there is one repository stand-in.
     */
    public Object makeOCCA(String serviceName, ISecuritySession session) throws SDKException
    {
        if (!(session instanceof SecuritySession))
            throw new SDKException.InvalidArg("session");
        return new InternalInfoStore((SecuritySession) session);
    }
}
