/*
 * Each of the eight settings appears twice: as a getX/setX Update pair and as a plain getX with no
 * setter, and commit is the one method outside that naming. Six metrics, from connections to
 * server load, have only a plain getter.
 */
package com.dranetor.sdk.plugin.admin.cachepageserveradmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * Page server settings (the *Update members) and metrics.
 */
public interface IPageServerAdmin
{
    String getDirectoryUpdate() throws SDKException;
    void setDirectoryUpdate(String directoryUpdate) throws SDKException;
    int getMaxThreadsUpdate() throws SDKException;
    void setMaxThreadsUpdate(int maxThreadsUpdate) throws SDKException;
    int getMaxIdleTimeUpdate() throws SDKException;
    void setMaxIdleTimeUpdate(int maxIdleTimeUpdate) throws SDKException;
    int getDBRecordNumUpdate() throws SDKException;
    void setDBRecordNumUpdate(int limitedDbRecNumUpdate) throws SDKException;
    boolean isRefreshAlwaysHitsDBUpdate() throws SDKException;
    void setRefreshAlwaysHitsDBUpdate(boolean refreshAlwaysHitsDBUpdate) throws SDKException;
    int getRefreshUpdate() throws SDKException;
    void setRefreshUpdate(int refreshUpdate) throws SDKException;
    int getMaxProcessingTimeUpdate() throws SDKException;
    void setMaxProcessingTimeUpdate(int maxProcessingTimeUpdate) throws SDKException;
    boolean isAutomaticDBDisconnectUpdate() throws SDKException;
    void setAutomaticDBDisconnectUpdate(boolean automaticDBDisconnectUpdate) throws SDKException;
    /**
     * Takes no argument; it is the one method here whose name is neither a getter nor a setter.
     */
    void commit() throws SDKException;
    /**
     * Same names as the Update pairs above, without the suffix and without setters.
     */
    String getDirectory() throws SDKException;
    int getMaxThreads() throws SDKException;
    int getMaxIdleTime() throws SDKException;
    /**
     * The metrics from here to getServerLoad have no Update form and no setter.
     */
    int getConnections() throws SDKException;
    int getQueuedRequests() throws SDKException;
    int getThreads() throws SDKException;
    int getTotalRequests() throws SDKException;
    int getBytesTransferred() throws SDKException;
    /**
     * Server load comes back as a String, while the other metrics are int.
     */
    String getServerLoad() throws SDKException;
    int getDBRecordNum() throws SDKException;
    boolean isRefreshAlwaysHitsDB() throws SDKException;
    int getRefresh() throws SDKException;
    int getMaxProcessingTime() throws SDKException;
    boolean isAutomaticDBDisconnect() throws SDKException;
}
