/*
 * Settings are either int get/set pairs or booleans that have a get reader, an is reader and a
 * setter; four document and agent counts are read-only, and commit is declared, every method able
 * to throw SDKException.
 */
package com.dranetor.sdk.plugin.admin.reportappserveradmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * Report application server settings and counters.
 */
public interface IReportAppServerAdmin
{
    /**
     * The same boolean shape recurs for async query, push-down group by, select distinct records
     * and the in-process agent.
     */
    boolean getAutoDBDisconnect() throws SDKException;
    boolean isAutoDBDisconnect() throws SDKException;
    void setAutoDBDisconnect(boolean autoDBDisconnect) throws SDKException;
    /**
     * Int settings here have a get/set pair but no is reader.
     */
    int getAgentTimeoutMins() throws SDKException;
    void setAgentTimeoutMins(int agentTimeoutMins) throws SDKException;
    boolean getEnableAsyncQuery() throws SDKException;
    boolean isEnableAsyncQuery() throws SDKException;
    void setEnableAsyncQuery(boolean enableAsyncQuery) throws SDKException;
    boolean getEnablePushDownGroupBy() throws SDKException;
    boolean isEnablePushDownGroupBy() throws SDKException;
    void setEnablePushDownGroupBy(boolean enablePushDownGroupBy) throws SDKException;
    /**
     * Select distinct records is a boolean like the other Enable flags, so it also has both
     * readers.
     */
    boolean getEnableSelectDistinctRecords() throws SDKException;
    boolean isEnableSelectDistinctRecords() throws SDKException;
    void setEnableSelectDistinctRecords(boolean enableSelectDistinctRecords) throws SDKException;
    int getMaxNumOfRecords() throws SDKException;
    void setMaxNumOfRecords(int _maxNumOfRecords) throws SDKException;
    int getMaxReportJobs() throws SDKException;
    void setMaxReportJobs(int _maxReportJobs) throws SDKException;
    int getMinutesBetweenDBRefresh() throws SDKException;
    void setMinutesBetweenDBRefresh(int minutes) throws SDKException;
    int getNumOfBrowsingRecords() throws SDKException;
    void setNumOfBrowsingRecords(int numOfBrowsingRecords) throws SDKException;
    int getRowsetBatchSize() throws SDKException;
    void setRowsetBatchSize(int rowsetBatchSize) throws SDKException;
    boolean getUseInprocAgent() throws SDKException;
    boolean isUseInprocAgent() throws SDKException;
    void setUseInprocAgent(boolean flag) throws SDKException;
    /**
     * Current and total counts of agents and documents have no setter.
     */
    int getCurrentAgentCount() throws SDKException;
    int getCurrentDocumentCount() throws SDKException;
    int getTotalAgentCount() throws SDKException;
    int getTotalDocumentCount() throws SDKException;
    void commit() throws SDKException;
}
