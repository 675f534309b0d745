/*
 * Declares two flags, failed and successful views, each with an is getter and a setter that may
 * throw SDKException.
 */
package com.dranetor.sdk.plugin.admin.auditadmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * The events audited on the cache server.
 */
public interface ICacheServerAuditAdmin
{
    boolean isViewFailed() throws SDKException;
    boolean isViewSucceeded() throws SDKException;
    void setViewFailed(boolean value) throws SDKException;
    void setViewSucceeded(boolean value) throws SDKException;
}
