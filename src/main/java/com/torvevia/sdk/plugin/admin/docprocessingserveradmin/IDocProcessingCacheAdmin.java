/*
 * Reads and changes the settings of a document-processing cache server, and reads its load metrics
 * and the processing servers connected to it. Seven settings each come as an ...Update getter and
 * setter pair plus a plain getter with no setter, so every setter here is on an ...Update
 * property. commit() is the only void call with no arguments. Every method declares SDKException.
 */
package com.torvevia.sdk.plugin.admin.docprocessingserveradmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * Document-processing cache server settings, metrics and connected processing servers.
 */
public interface IDocProcessingCacheAdmin
{
    void commit() throws SDKException;
    /**
     * Update pairs for directory, thread limit, idle time, cache size, the refresh-hits-database
     * flag, refresh and data sharing; their plain twins follow below in the same order.
     */
    String getDirectoryUpdate() throws SDKException;
    void setDirectoryUpdate(String newValue) throws SDKException;
    int getMaxThreadsUpdate() throws SDKException;
    void setMaxThreadsUpdate(int newValue) throws SDKException;
    int getMaxIdleTimeUpdate() throws SDKException;
    void setMaxIdleTimeUpdate(int newValue) throws SDKException;
    int getCacheSizeUpdate() throws SDKException;
    void setCacheSizeUpdate(int newValue) throws SDKException;
    boolean isRefreshAlwaysHitsDBUpdate() throws SDKException;
    void setRefreshAlwaysHitsDBUpdate(boolean newValue) throws SDKException;
    int getRefreshUpdate() throws SDKException;
    void setRefreshUpdate(int newValue) throws SDKException;
    boolean isShareDataUpdate() throws SDKException;
    void setShareDataUpdate(boolean newValue) throws SDKException;
    String getDirectory() throws SDKException;
    int getMaxThreads() throws SDKException;
    int getMaxIdleTime() throws SDKException;
    int getCacheSize() throws SDKException;
    boolean isRefreshAlwaysHitsDB() throws SDKException;
    int getRefresh() throws SDKException;
    boolean isShareData() throws SDKException;
    /**
     * Load metrics are read-only: request and thread counts are int, drive space is long and hit
     * rate is double.
     */
    int getConnections() throws SDKException;
    int getQueuedRequests() throws SDKException;
    int getThreads() throws SDKException;
    int getTotalRequests() throws SDKException;
    int getBytesTransferred() throws SDKException;
    long getDriveSpaceUsed() throws SDKException;
    double getHitRate() throws SDKException;
    /**
     * Returns an array, one IDocProcessingProcServerConnection per connected server, each with a
     * server name and a connection count.
     */
    IDocProcessingProcServerConnection[] getDocProcessingProcServerConnection() throws SDKException;
    String getObjectTypeName() throws SDKException;
    String getObjectDLLName() throws SDKException;
}
