/*
 * Full-client cache server admin: two settings, share-report-jobs and purge threshold, each as an
 * ...Update getter and setter pair plus a plain getter, with commit().
 */
package com.torvevia.sdk.plugin.admin.fullclientserveradmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * Full-client cache server settings and metrics.
 */
public interface IFullClientCacheAdmin
{
    void commit() throws SDKException;
    boolean isAlwaysShareReportJobsUpdate() throws SDKException;
    void setAlwaysShareReportJobsUpdate(boolean b) throws SDKException;
    int getCachePurgeThresholdUpdate() throws SDKException;
    void setCachePurgeThresholdUpdate(int i) throws SDKException;
    boolean isAlwaysShareReportJobs() throws SDKException;
    int getCachePurgeThreshold() throws SDKException;
}
