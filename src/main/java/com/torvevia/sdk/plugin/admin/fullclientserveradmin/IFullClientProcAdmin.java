/*
 * Full-client processing server admin: two flags, share-report-jobs and allow-VBA, each as an
 * ...Update getter and setter pair plus a plain getter, with commit().
 */
package com.torvevia.sdk.plugin.admin.fullclientserveradmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * Full-client processing server settings and metrics.
 */
public interface IFullClientProcAdmin
{
    void commit() throws SDKException;
    boolean isAlwaysShareReportJobsUpdate() throws SDKException;
    void setAlwaysShareReportJobsUpdate(boolean b) throws SDKException;
    boolean isAllowVBAUpdate() throws SDKException;
    void setAllowVBAUpdate(boolean b) throws SDKException;
    boolean isAlwaysShareReportJobs() throws SDKException;
    boolean isAllowVBA() throws SDKException;
}
