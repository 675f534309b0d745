/*
 * Max jobs and temp directory are settable and commit is declared; the rest are read-only, every
 * method able to throw SDKException.
 */
package com.dranetor.sdk.plugin.admin.jobserveradmin;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoStore;

/**
 * Job server settings, metrics and destinations.
 */
public interface IJobServerAdmin
{
    int getMaxJobs() throws SDKException;
    void setMaxJobs(int maxjobs) throws SDKException;
    String getObjectTypeName() throws SDKException;
    String getDLLName() throws SDKException;
    int getCurrentJobs() throws SDKException;
    int getTotalJobs() throws SDKException;
    int getFailedCreated() throws SDKException;
    String getTempDir() throws SDKException;
    void setTempDir(String tempDir) throws SDKException;
    int getProcType() throws SDKException;
    /**
     * The only method taking an argument other than a setting: it needs an IInfoStore, and each
     * destination returned can be enabled or disabled.
     */
    IJobServerDestination[] getDestinations(IInfoStore infoStore) throws SDKException;
    void commit() throws SDKException;
}
