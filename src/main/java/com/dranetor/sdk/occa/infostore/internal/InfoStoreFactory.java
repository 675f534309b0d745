/*
 * Keeps one shared factory, created when the class loads, which getFactory returns; each makeOCCA
 * call builds a new InfoStoreImpl from the given connection string and security session.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occamgr.internal.IOCCAFactory;

/**
 * Builds the repository service (InfoStoreImpl) for a session.
 */
public class InfoStoreFactory implements IOCCAFactory
{
    private static final InfoStoreFactory factory = new InfoStoreFactory();

    public static IOCCAFactory getFactory() throws SDKException
    {
        return factory;
    }

    public Object makeOCCA(String connectionStr, ISecuritySession session) throws SDKException
    {
        return new InfoStoreImpl(connectionStr, session);
    }
}
