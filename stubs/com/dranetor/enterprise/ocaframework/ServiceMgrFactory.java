/*
 * Stand-in for the framework's service manager factory (the framework is not part of this
 * project): one service manager per process, reaching the servers of ServerStandIn. It hands out
 * the OCAAdministrator of a running server and keeps it until flushServer drops it.
 */
package com.dranetor.enterprise.ocaframework;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAa.OCAAdministrator;

import java.util.HashMap;
import java.util.Map;

public class ServiceMgrFactory
{
    private static final IServiceMgr serviceMgr = new ServiceMgr();

    public static IServiceMgr getServiceMgr()
    {
        return serviceMgr;
    }

    private static class ServiceMgr implements IServiceMgr
    {
        private final Map administrators = new HashMap();

        public synchronized com.dranetor.thirdparty.org.omg.CORBA.Object getUnmanagedService(String kind,
                ServerSpec spec, String userURI) throws OCAFrameworkException
        {
            if (!"OCAAdministrator".equals(kind))
                throw new OCAFrameworkException("Unknown service kind " + kind);
            if (userURI == null)
                throw new OCAFrameworkException("Not logged on");
            ServerStandIn servers = ServerStandIn.getInstance();
            if (!servers.hasServer(spec.getName()))
                throw new OCAFrameworkException("Server " + spec.getName() + " not found");
            // a stopped server cannot be reached
            if (!servers.isRunning(spec.getName()))
            {
                administrators.remove(spec.getName());
                return null;
            }
            OCAAdministrator admin = (OCAAdministrator) administrators.get(spec.getName());
            if (admin == null)
            {
                admin = new OCAAdministrator(spec.getName(), userURI);
                administrators.put(spec.getName(), admin);
            }
            return admin;
        }

        public String[] getServiceNames(ServerSpec spec, String userURI, boolean adminOnly)
                throws OCAFrameworkException
        {
            ServerStandIn servers = ServerStandIn.getInstance();
            if (userURI == null)
                throw new OCAFrameworkException("Not logged on");
            if (!servers.hasServer(spec.getName()))
                throw new OCAFrameworkException("Server " + spec.getName() + " not found");
            if (!servers.isRunning(spec.getName()))
                throw new OCAFrameworkException("Server " + spec.getName() + " is not running");
            return servers.getServices(spec.getName());
        }

        public synchronized void flushServer(ServerSpec spec)
        {
            administrators.remove(spec.getName());
        }

        public String getSSLCommandLineOptions()
        {
            String options = ServerStandIn.getInstance().getSetting("ssl.cmdline");
            return options == null ? "" : options;
        }
    }
}
