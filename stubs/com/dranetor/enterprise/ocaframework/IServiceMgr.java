/*
 * Stand-in for the framework's service manager (the framework is not part of this project).
 */
package com.dranetor.enterprise.ocaframework;

public interface IServiceMgr
{
    com.dranetor.thirdparty.org.omg.CORBA.Object getUnmanagedService(String kind, ServerSpec spec, String userURI)
            throws OCAFrameworkException;

    String[] getServiceNames(ServerSpec spec, String userURI, boolean adminOnly) throws OCAFrameworkException;

    void flushServer(ServerSpec spec);

    String getSSLCommandLineOptions();
}
