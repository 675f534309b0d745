/*
 * Stand-in for a server's administrator object (the server is not part of this project): lists
 * the server's admin services and hands out the service admin of one of them.
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAa;

import com.dranetor.enterprise.ocaframework.ServerStandIn;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.ServiceAdmin;

public class OCAAdministrator extends com.dranetor.thirdparty.org.omg.CORBA.Object implements OCAAdministratorOperations
{
    private final String serverName;
    private final String userURI;

    public OCAAdministrator(String serverName, String userURI)
    {
        this.serverName = serverName;
        this.userURI = userURI;
    }

    public String getServerName()
    {
        return serverName;
    }

    public String[] getServices() throws oca_abuse
    {
        if (!ServerStandIn.getInstance().isRunning(serverName))
            throw new oca_abuse("Server " + serverName + " is not running");
        return ServerStandIn.getInstance().getServices(serverName);
    }

    /**
     * The service admin of the named admin service; fails when the server does not offer it or
     * is not running.
     */
    public ServiceAdmin getServiceAdmin(String service) throws SDKException
    {
        ServerStandIn servers = ServerStandIn.getInstance();
        if (!servers.isRunning(serverName) || !servers.hasService(serverName, service))
            throw new SDKException.ServiceFailure(service, serverName);
        return new ServiceAdmin(serverName, service);
    }
}
