/*
 * Stand-in for the SDK framework (the framework is not part of this project): the service
 * manager. It knows the services the project uses: "InfoStore" (the project's InfoStoreImpl),
 * "InternalInfoStore" and "PluginDistribution" (the plug-in manager).
 */
package com.dranetor.sdk.occamgr.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.IInternalInfoStore;
import com.dranetor.sdk.occa.infostore.internal.InfoStoreFactory;
import com.dranetor.sdk.occa.infostore.internal.InternalInfoStoreFactory;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

public class OCCAMgrFactory
{
    private static final IOCCAMgr mgr = new IOCCAMgr()
    {
        public IOCCAFactory getOCCAFactory(String name) throws SDKException
        {
            if ("InfoStore".equalsIgnoreCase(name))
                return InfoStoreFactory.getFactory();
            if ("InternalInfoStore".equalsIgnoreCase(name))
                return InternalInfoStoreFactory.getFactory();
            if ("PluginDistribution".equalsIgnoreCase(name))
                return new IOCCAFactory()
                {
                    public Object makeOCCA(String serviceName, ISecuritySession session) throws SDKException
                    {
                        return ((IInternalInfoStore) InternalInfoStoreFactory.getFactory().makeOCCA(serviceName, session)).getPluginMgr();
                    }
                };
            throw new SDKException.ServiceFailure(name, "no such service");
        }
    };

    public static IOCCAMgr getOCCAMgr() throws SDKException
    {
        return mgr;
    }
}
