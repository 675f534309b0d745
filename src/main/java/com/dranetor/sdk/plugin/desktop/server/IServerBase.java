/*
 * Declares what a server object exposes: identity strings, a disabled flag that can be read and
 * set, a liveness check, and a manageServer call that takes int action and element codes plus a
 * user name and password. It also hands out admin, audit and single sign-on objects, and
 * per-service admin objects looked up by the names getAdminServiceNames returns. Every method may
 * throw SDKException.
 */
package com.dranetor.sdk.plugin.desktop.server;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.IServerGeneralMetrics;

public interface IServerBase
{

    String getServerName() throws SDKException;

    String getServerDescriptor() throws SDKException;

    String getServerID() throws SDKException;

    String getServerKind() throws SDKException;

    String getServerIOR() throws SDKException;

    String getFriendlyName() throws SDKException;

    String getName() throws SDKException;

    boolean isDisabled() throws SDKException;

    void setDisabled(boolean disabled) throws SDKException;

    boolean isAlive() throws SDKException;

    boolean manageServer(int action, int element, String userName, String password) throws SDKException;

    Object getServerAdmin() throws SDKException;

    IServerGeneralMetrics getServerGeneralAdmin() throws SDKException;

    Object getAuditAdmin() throws SDKException;

    Object getSingleSignOnAdmin() throws SDKException;

    int getCommunicationProtocol() throws SDKException;

    String[] getAdminServiceNames() throws SDKException;

    Object getServiceAdminObject(String serviceName) throws SDKException;

    interface CeCommunicationProtocol
    {
        int DEFAULT = 1;
        int SSL = 2;
    }

    /**
     * Interface fields are implicitly public static final, so these three codes are compile-time
     * constants.
     */
    int CE_SERVER_START = 1;
    int CE_SERVER_STOP = 2;
    int CE_SERVER_RESTART = 3;

}
