/*
 * Declares read-only metrics only, with no setter and no commit, every method able to throw
 * SDKException.
 */
package com.dranetor.sdk.plugin.admin.cmsadmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * CMS metrics: cluster members, job counts, licences, build and database facts, user counts.
 */
public interface ICMSAdmin
{
    /**
     * Cluster members come back as a String array, all other values as int or String.
     */
    String[] getClusterMembers() throws SDKException;
    /**
     * Five job counts, one per state: failed, pending, running, success and waiting.
     */
    int getFailedJobs() throws SDKException;
    int getPendingJobs() throws SDKException;
    int getRunningJobs() throws SDKException;
    int getSuccessJobs() throws SDKException;
    int getWaitingJobs() throws SDKException;
    int getLicensesConcurrent() throws SDKException;
    int getLicensesNamedUsers() throws SDKException;
    int getLicensesProcessors() throws SDKException;
    /**
     * The eight getCMS strings match IAPSAdmin's getAPS ones name for name.
     */
    String getCMSBuildDate() throws SDKException;
    String getCMSDatabaseName() throws SDKException;
    String getCMSDatabaseServerName() throws SDKException;
    String getCMSDatabaseUserName() throws SDKException;
    String getCMSDataSourceName() throws SDKException;
    String getCMSPrivateBuildNumber() throws SDKException;
    String getCMSProductVersion() throws SDKException;
    String getCMSResourceVersion() throws SDKException;
    /**
     * User counts split concurrent from named users, connected from existing, plus token
     * connections.
     */
    int getUserConnectedConcurrent() throws SDKException;
    int getUserConnectedNamedUsers() throws SDKException;
    int getUserExistingConcurrent() throws SDKException;
    int getUserExistingNamedUsers() throws SDKException;
    int getUserTokenConnections() throws SDKException;
}
