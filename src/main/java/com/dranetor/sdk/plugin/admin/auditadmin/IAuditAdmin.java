package com.dranetor.sdk.plugin.admin.auditadmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * Server auditing: status, log directory and the per-kind audit admin.
 */
public interface IAuditAdmin
{
    void commit() throws SDKException;
    String getLogDir() throws SDKException;
    Object getServerAuditAdmin() throws SDKException;
    String getServerKind() throws SDKException;
    boolean getStatus() throws SDKException;
    void setLogDir(String logDir) throws SDKException;
    void setStatus(boolean status) throws SDKException;
}
