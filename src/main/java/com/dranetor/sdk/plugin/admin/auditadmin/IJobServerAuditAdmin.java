/*
 * Declares three is/set flag pairs for job outcomes, every method able to throw SDKException.
 */
package com.dranetor.sdk.plugin.admin.auditadmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * The events audited on the job server.
 */
public interface IJobServerAuditAdmin
{
    boolean isJobSucceeded() throws SDKException;
    void setJobSucceeded(boolean value) throws SDKException;
    boolean isJobFailed() throws SDKException;
    void setJobFailed(boolean value) throws SDKException;
    /**
     * Kept apart from the plain failed flag, so the two are set separately.
     */
    boolean isJobFailedButRetried() throws SDKException;
    void setJobFailedButRetried(boolean value) throws SDKException;
}
