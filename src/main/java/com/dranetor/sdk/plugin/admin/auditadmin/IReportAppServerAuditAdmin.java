/*
 * Declares six is/set flag pairs, every method able to throw SDKException: a succeeded and a
 * failed flag for each of opening, saving and creating a report.
 */
package com.dranetor.sdk.plugin.admin.auditadmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * The events audited on the report application server.
 */
public interface IReportAppServerAuditAdmin
{
    boolean isOpenReportSucceeded() throws SDKException;
    void setOpenReportSucceeded(boolean value) throws SDKException;
    /**
     * Failure is a flag of its own, so auditing successes does not imply auditing failures.
     */
    boolean isOpenReportFailed() throws SDKException;
    void setOpenReportFailed(boolean value) throws SDKException;
    boolean isSaveReportSucceeded() throws SDKException;
    void setSaveReportSucceeded(boolean value) throws SDKException;
    boolean isSaveReportFailed() throws SDKException;
    void setSaveReportFailed(boolean value) throws SDKException;
    boolean isCreateReportSucceeded() throws SDKException;
    void setCreateReportSucceeded(boolean value) throws SDKException;
    boolean isCreateReportFailed() throws SDKException;
    void setCreateReportFailed(boolean value) throws SDKException;
}
