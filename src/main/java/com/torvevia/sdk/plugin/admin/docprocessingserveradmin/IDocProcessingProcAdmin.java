/*
 * Reads and changes the settings of a document-processing server and reads its load metrics. Nine
 * settings each come as an ...Update getter and setter pair plus a plain getter, and every setter
 * here belongs to an ...Update pair. The cache admin has a cache size, a drive space, a hit rate
 * and a connection list; these are absent here. Process limits take their place: processing time,
 * prestarted children and jobs per child. Every method declares SDKException.
 */
package com.torvevia.sdk.plugin.admin.docprocessingserveradmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * Document-processing server settings and metrics.
 */
public interface IDocProcessingProcAdmin
{
    void commit() throws SDKException;
    /**
     * Update pairs come first, then their plain getters in the same order, from getDirectory on.
     */
    String getDirectoryUpdate() throws SDKException;
    void setDirectoryUpdate(String newValue) throws SDKException;
    int getMaxThreadsUpdate() throws SDKException;
    void setMaxThreadsUpdate(int newValue) throws SDKException;
    int getMaxIdleTimeUpdate() throws SDKException;
    void setMaxIdleTimeUpdate(int newValue) throws SDKException;
    boolean isRefreshAlwaysHitsDBUpdate() throws SDKException;
    void setRefreshAlwaysHitsDBUpdate(boolean newValue) throws SDKException;
    int getRefreshUpdate() throws SDKException;
    void setRefreshUpdate(int newValue) throws SDKException;
    /**
     * These three process limits are the pairs the cache admin lacks.
     */
    int getMaxProcessingTimeUpdate() throws SDKException;
    void setMaxProcessingTimeUpdate(int newValue) throws SDKException;
    int getMaxNumPrestartedChildrenUpdate() throws SDKException;
    void setMaxNumPrestartedChildrenUpdate(int newValue) throws SDKException;
    int getMaxLifetimeJobsPerChildUpdate() throws SDKException;
    void setMaxLifetimeJobsPerChildUpdate(int newValue) throws SDKException;
    boolean isShareDataUpdate() throws SDKException;
    void setShareDataUpdate(boolean newValue) throws SDKException;
    String getDirectory() throws SDKException;
    int getMaxThreads() throws SDKException;
    int getMaxIdleTime() throws SDKException;
    boolean isRefreshAlwaysHitsDB() throws SDKException;
    int getRefresh() throws SDKException;
    int getMaxProcessingTime() throws SDKException;
    int getMaxNumPrestartedChildren() throws SDKException;
    int getMaxLifetimeJobsPerChild() throws SDKException;
    boolean isShareData() throws SDKException;
    /**
     * Read-only metrics, all int; failed requests and the child process limit come after the
     * object names and have no ...Update counterpart.
     */
    int getConnections() throws SDKException;
    int getQueuedRequests() throws SDKException;
    int getThreads() throws SDKException;
    int getTotalRequests() throws SDKException;
    int getBytesTransferred() throws SDKException;
    String getObjectTypeName() throws SDKException;
    String getObjectDLLName() throws SDKException;
    int getFailedRequests() throws SDKException;
    int getMaxChildProcesses() throws SDKException;
}
