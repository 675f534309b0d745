package com.dranetor.sdk.plugin.admin.auditadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServiceAdmin;
import com.dranetor.sdk.plugin.admin.auditadmin.ICMSAuditAdmin;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * This class controls what kinds of events we will be auditing.
 */
public class CmsAuditAdminImpl extends AbstractServiceAdmin implements ICMSAuditAdmin
{
    //
    // internal definitions
    //

    // base id 65536
    private static final int baseId = 65536;

    // concurrent logon succeed is 65537
    private static final int concurrentLogonId = 65537;

    // named logon succeed is 65538
    private static final int namedLogonId = 65538;

    // logon failed is 65539
    private static final int logonFailedId = 65539;

    // user logoff is 65540
    private static final int userLogoffId = 65540;

    // password change is 65541
    private static final int passwordChangedId = 65541;

    // object creation id is 65542
    private static final int objectCreationId = 65542;

    // object deletion id is 65543
    private static final int objectDeletionId = 65543;

    // object modification id is 65544
    private static final int objectModificationId = 65544;

    // job incomplete id is 65545
    private static final int jobIncompleteId = 65545;

    // rights modification id is 65546
    private static final int rightsModificationId = 65546;

    // defining properties
    private static final Integer concurrentLogonProp = PropertyIDs.define(Integer.toString(concurrentLogonId));
    /**
     * Each event flag is registered under the decimal text of its id, so namedLogonId 65538
     * becomes the property name "65538". Changing an id or how it is formatted changes the name
     * used for both reads and writes.
     */
    private static final Integer namedLogonProp = PropertyIDs.define(Integer.toString(namedLogonId));
    private static final Integer logonFailedProp = PropertyIDs.define(Integer.toString(logonFailedId));
    private static final Integer userLogoffProp = PropertyIDs.define(Integer.toString(userLogoffId));
    private static final Integer passwordChangedProp = PropertyIDs.define(Integer.toString(passwordChangedId));
    private static final Integer objectCreationProp = PropertyIDs.define(Integer.toString(objectCreationId));
    private static final Integer objectDeletionProp = PropertyIDs.define(Integer.toString(objectDeletionId));
    private static final Integer objectModificationProp = PropertyIDs.define(Integer.toString(objectModificationId));
    private static final Integer jobIncompleteProp = PropertyIDs.define(Integer.toString(jobIncompleteId));
    private static final Integer rightsModificationProp = PropertyIDs.define(Integer.toString(rightsModificationId));
    private static final int rightsModificationIdAlt = 65546;
    private static final String rightsModificationKey = Integer.toString(rightsModificationIdAlt);

    /**
     * Returns whether we are auditing concurrent logons.
     *
     * @return concurrent logons
     */
    public boolean isConcurrentLogonSucceeded() throws SDKException
    {
        // The getter and setter of an event stay paired only while both use the same Prop
        // constant. Here that is concurrentLogonProp, registered as "65537".
        return (getBoolProp(concurrentLogonProp));
    }

    /**
     * Sets whether we are auditing concurrent logons.
     *
     * @param concurrentLogonSucceeded - true: audit concurrent logon, false: do not
     * audit concurrent logon
     */
    public void setConcurrentLogonSucceeded(boolean concurrentLogonSucceeded) throws SDKException
    {
        // The boolean is passed through unchanged. Any SDKException from the service propagates to
        // the caller, because it is not caught here.
        setServerProperty(concurrentLogonProp, concurrentLogonSucceeded);
    }

    /**
     * Returns whether we are auditing named logons.
     *
     * @return named logons
     */
    public boolean isNamedLogonSucceeded() throws SDKException
    {
        return (getBoolProp(namedLogonProp));
    }

    /**
     * Sets whether we are auditing named logons.
     *
     * @param namedLogonSucceeded - true: audit named logon, false: do not audit named logon
     */
    public void setNamedLogonSucceeded(boolean namedLogonSucceeded) throws SDKException
    {
        setServerProperty(namedLogonProp, namedLogonSucceeded);
    }

    /**
     * Returns whether we are auditing failed logons.
     *
     * @return failed logons
     */
    public boolean isLogonFailed() throws SDKException
    {
        return (getBoolProp(logonFailedProp));
    }

    /**
     * Sets whether we are auditing failed logons.
     *
     * @param logonFailed - true: audit failed logon, false: do not audit failed logon
     */
    public void setLogonFailed(boolean logonFailed) throws SDKException
    {
        // True turns on auditing of failed logons. The name describes the audited event, not an
        // error in this call.
        setServerProperty(logonFailedProp, logonFailed);
    }

    /**
     * Returns whether we are auditing user logoffs.
     *
     * @return logoffs
     */
    public boolean isUserLogoff() throws SDKException
    {
        return (getBoolProp(userLogoffProp));
    }

    /**
     * Sets whether we are auditing user logoffs.
     *
     * @param userLogoff - true: audit logoffs - false: do not audit logoffs
     */
    public void setUserLogoff(boolean userLogoff) throws SDKException
    {
        setServerProperty(userLogoffProp, userLogoff);
    }

    /**
     * Returns whether we are auditing password changes.
     *
     * @return password changes
     */
    public boolean isPasswordChanged() throws SDKException
    {
        return (getBoolProp(passwordChangedProp));
    }

    /**
     * Sets whether we are auditing password changes.
     *
     * @param passwordChanged - true: audit password changes
     * - false: do not audit password changes
     */
    public void setPasswordChanged(boolean passwordChanged) throws SDKException
    {
        setServerProperty(passwordChangedProp, passwordChanged);
    }

    /**
     * Returns whether we are auditing object creations.
     * Same as {@link #isObjectCreation}.
     *
     * @return true if we are auditing object creation.
     */
    public boolean isFolderCreation() throws SDKException
    {
        // Folder creation has no property of its own. This reads the object creation flag
        // ("65542"), so isFolderCreation and isObjectCreation always return the same value.
        return (isObjectCreation());
    }

    /**
     * Sets whether we are auditing object creations.
     * Same as {@link #setObjectCreation}.
     *
     * @param folderCreation - true: audit object creations
     * - false: do not audit object creations
     */
    public void setFolderCreation(boolean folderCreation) throws SDKException
    {
        // Writes objectCreationProp through setObjectCreation. Whichever of the two setters runs
        // last decides the stored value.
        setObjectCreation(folderCreation);
    }

    /**
     * Returns whether we are auditing object deletions.
     * Same as {@link #isObjectDeletion}.
     *
     * @return true if we are auditing object deletion.
     */
    public boolean isFolderDeletion() throws SDKException
    {
        // Same pattern as folder creation: this reads the object deletion flag ("65543").
        return (isObjectDeletion());
    }

    /**
     * Sets whether we are auditing object deletions.
     * Same as {@link #setObjectDeletion}.
     *
     * @param folderDeletion - true: audit object deletions
     * - false: do not audit object deletions
     */
    public void setFolderDeletion(boolean folderDeletion) throws SDKException
    {
        // Shares objectDeletionProp with setObjectDeletion, so setting either one changes both
        // getters.
        setObjectDeletion(folderDeletion);
    }

    /**
     * Returns whether we are auditing object modifications.
     * Same as {@link #isObjectModification}.
     *
     * @return true if we are auditing object modification.
     */
    public boolean isFolderModification() throws SDKException
    {
        // Reads the object modification flag ("65544"). No separate folder property exists.
        return (isObjectModification());
    }

    /**
     * Sets whether we are auditing object modifications.
     * Same as {@link #setObjectModification}.
     *
     * @param folderModification - true: audit object modifications
     * - false: do not audit object modifications
     */
    public void setFolderModification(boolean folderModification) throws SDKException
    {
        // Shares objectModificationProp with setObjectModification. The last write wins.
        setObjectModification(folderModification);
    }

    /**
     * Returns whether we are auditing incomplete job.
     *
     * @return true if we are auditing incomplete job.
     */
    public boolean isJobIncomplete() throws SDKException
    {
        return (getBoolProp(jobIncompleteProp));
    }

    /**
     * Sets whether we are auditing incomplete job.
     *
     * @param jobIncomplete - true: audit incomplete job
     * - false: do not audit incomplete job
     */
    public void setJobIncomplete(boolean jobIncomplete) throws SDKException
    {
        setServerProperty(jobIncompleteProp, jobIncomplete);
    }

    /**
     * Returns whether we are auditing object creations.
     *
     * @return true if we are auditing object creation.
     */
    public boolean isObjectCreation() throws SDKException
    {
        return (getBoolProp(objectCreationProp));
    }

    /**
     * Sets whether we are auditing object creations.
     *
     * @param objectCreation - true: audit object creations
     * - false: do not audit object creations
     */
    public void setObjectCreation(boolean objectCreation) throws SDKException
    {
        setServerProperty(objectCreationProp, objectCreation);
    }

    /**
     * Returns whether we are auditing object deletions.
     *
     * @return true if we are auditing object deletion.
     */
    public boolean isObjectDeletion() throws SDKException
    {
        return (getBoolProp(objectDeletionProp));
    }

    /**
     * Sets whether we are auditing object deletions.
     *
     * @param objectDeletion - true: audit object deletions
     * - false: do not audit object deletions
     */
    public void setObjectDeletion(boolean objectDeletion) throws SDKException
    {
        setServerProperty(objectDeletionProp, objectDeletion);
    }

    /**
     * Returns whether we are auditing object modifications.
     *
     * @return true if we are auditing object modification.
     */
    public boolean isObjectModification() throws SDKException
    {
        return (getBoolProp(objectModificationProp));
    }

    /**
     * Sets whether we are auditing object modifications.
     *
     * @param objectModification - true: audit object modifications
     * - false: do not audit object modifications
     */
    public void setObjectModification(boolean objectModification) throws SDKException
    {
        setServerProperty(objectModificationProp, objectModification);
    }

    /**
     * Returns whether we are auditing rights modifications.
     *
     * @return true if we are auditing rights modification.
     */
    public boolean isRightsModification() throws SDKException
    {
        // Backed by rightsModificationProp, which is registered from rightsModificationId 65546 as
        // "65546".
        return (getBoolProp(rightsModificationProp));
    }

    /**
     * Sets whether we are auditing rights modifications.
     *
     * @param rightsModification - true: audit rights modifications
     * - false: do not audit rights modifications
     */
    public void setRightsModification(boolean rightsModification) throws SDKException
    {
        setServerProperty(rightsModificationProp, rightsModification);
    }

}
