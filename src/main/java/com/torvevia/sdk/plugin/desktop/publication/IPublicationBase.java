package com.torvevia.sdk.plugin.desktop.publication;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IProcessingInfo;

import java.util.Collection;
import java.util.Set;

/**
 * Shared contract for publications. Principals, excluded principals and profiles are collections
 * of Integer IDs. An excluded ID outweighs the same ID among the principals, so such a principal
 * receives nothing. subscribe and unsubscribe move an ID between the two lists.
 */
public interface IPublicationBase
{

    /** Constants representing the possible report formats */
    public interface CeFormatType
    {
        /**
         * Each value is the index of its name in Publication.formatNames, so the two orders must
         * stay in step; for example, PDF = 1 pairs with "PDF". A stored name that matches none of
         * them reads back as FULLCLIENT.
         */
        public static final int FULLCLIENT = 0;
        public static final int PDF = 1;
        public static final int HTML = 2;
        public static final int EXCEL = 3;
    }

    /** Constants representing how a publication is to be treated profile wise */
    public interface CeProfileResolutionType
    {
        /**
         * These are the only two values setProfileResolutionType accepts. Publication keeps the
         * choice in SI_TYPE, and initialization sets it to ceTreeWalk.
         */
        public static final int ceTreeWalk = 0;
        public static final int ceWalkMerge = 1;
    }

    /**
     * Specifies the document templates to be published.
     */
    Collection getDocuments() throws SDKException;

    /**
     * Specifies the IDs of profiles to be used in a publication.
     * Type: Collection<Integer>
     */
    Collection getProfiles() throws SDKException;

    /**
     * Specifies the users or user groups that will receive published documents. User IDs or user group IDs are specified.
     * Type: Collection<Integer>
     */
    Collection getPrincipals() throws SDKException;

    /**
     * Specifies the principals that will not receive published documents even though they, or the groups they belong, are specified as principals for the publication.
     * Type: Collection<Integer>
     */
    Collection getExcludedPrincipals() throws SDKException;

    /**
     * Returns the output format of the publication, as defined in CeFormatType.
     * Type: int
     */
    int getOutputFormat();

    /**
     * Sets the output format of the publication.
     * Valid values are defined in CeFormatType.
     * Type: int
     */
    void setOutputFormat(int i) throws SDKException;

    /** Returns the profile targets of this publication.
     */
    public IPublicationProfileTargets getProfileTargets() throws SDKException;


    /**
     * Refreshes the processing information with that provided in the argument.
     */
    public void refreshProcessingInfo(IProcessingInfo procInfo) throws SDKException;

    /**
     * Subscribes a user or group to this publication.
     * Subscribing means the specified user or a user in the specified group will be included for the publication (by default, all members of the SI_PRINCIPALS collection are included). If the specified user/group was formerly unsubscribed, then the user/group is removed from the SI_EXCLUDED_PRINCIPALS collection if it was there.
     */
    boolean subscribe(int i) throws SDKException;

    /**
     * Unsubscribes a user or group from this publication.
     * Unsubscribing means the specified user or a user in the specified group will be excluded for the publication by the SI_EXCLUDED_PRINCIPALS collection. If the specified user/group was formerly subscribed, then the user/group is removed from the SI_PRINCIPALS collection if it was there.
     */
    boolean unsubscribe(int i) throws SDKException;

    /**
     * Determines whether a user or group is subscribed to this publication.
     * When a publication recipient is not subscribed, the user will not receive the publication.
     */
    boolean isSubscribed(int i) throws SDKException;

    /**
     * Returns a set of users who will not receive this publication because they have no profile.
     */
    Set getNoProfileUsers() throws SDKException;

    /** Specifies the method the system will use to treat document profiles.
     *
     * Type: int
     */
    public int getProfileResolutionType() throws SDKException;

    /** Sets how this publication will resolve profiles.
     *
     * Accepted values are defined in CeProfileResolutionType
     *
     * Type: int
     */
    public void setProfileResolutionType(int type) throws SDKException;
}
