/*
 * Declares one is/set pair per audited CMS event, each method able to throw SDKException. It has
 * no commit of its own, unlike IAuditAdmin, which carries the shared status and log directory.
 */
package com.dranetor.sdk.plugin.admin.auditadmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * The events audited on the CMS.
 */
public interface ICMSAuditAdmin
{
    /**
     * Logon events come as four flags: concurrent and named successes, failures and logoffs.
     */
    boolean isConcurrentLogonSucceeded() throws SDKException;
    void setConcurrentLogonSucceeded(boolean concurrentLogonSucceeded) throws SDKException;
    boolean isNamedLogonSucceeded() throws SDKException;
    void setNamedLogonSucceeded(boolean namedLogonSucceeded) throws SDKException;
    boolean isLogonFailed() throws SDKException;
    void setLogonFailed(boolean logonFailed) throws SDKException;
    boolean isUserLogoff() throws SDKException;
    void setUserLogoff(boolean userLogoff) throws SDKException;
    boolean isPasswordChanged() throws SDKException;
    void setPasswordChanged(boolean passwordChanged) throws SDKException;
    /**
     * Folder and object events each split into creation, deletion and modification flags.
     */
    boolean isFolderCreation() throws SDKException;
    void setFolderCreation(boolean folderCreation) throws SDKException;
    boolean isFolderDeletion() throws SDKException;
    void setFolderDeletion(boolean folderDeletion) throws SDKException;
    boolean isFolderModification() throws SDKException;
    void setFolderModification(boolean folderModification) throws SDKException;
    /**
     * Job auditing here covers only incomplete jobs; success and failure of jobs sit in
     * IJobServerAuditAdmin.
     */
    boolean isJobIncomplete() throws SDKException;
    void setJobIncomplete(boolean jobIncomplete) throws SDKException;
    boolean isObjectCreation() throws SDKException;
    void setObjectCreation(boolean objectCreation) throws SDKException;
    boolean isObjectDeletion() throws SDKException;
    void setObjectDeletion(boolean objectDeletion) throws SDKException;
    boolean isObjectModification() throws SDKException;
    void setObjectModification(boolean objectModification) throws SDKException;
    /**
     * Rights changes are audited apart from object modification.
     */
    boolean isRightsModification() throws SDKException;
    void setRightsModification(boolean rightsModification) throws SDKException;
}
