/*
 * Holds the directory attribute names used to search users and groups, along with the property IDs
 * each name is read from. The static block copies those IDs into the KEY constants once, when the
 * class loads. The instance fields are filled one by one from a property bag by the plug-in's
 * readConfig, and isComplete then checks whether the required ones are present.
 */
package com.dranetor.sdk.plugin.authentication.ldap.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

public class LdapSearchConfig {
    /**
     * The KEY constants hold the same values as the matching PropertyIDs entries. They are final,
     * and the static block below assigns them.
     */
    public static final int USER_ATTR_KEY;
    public static final int STATIC_GROUP_ATTR_KEY;
    public static final int DYNAMIC_GROUP_ATTR_KEY;
    public static final int STATIC_GROUP_MEMBER_ATTR_KEY;
    public static final int DYNAMIC_GROUP_URL_ATTR_KEY;
    public static final int DEFAULT_USER_SEARCH_ATTR_KEY;
    public static final int DEFAULT_GROUP_SEARCH_ATTR_KEY;
    public static final int USER_DESC_ATTR_KEY;
    public static final int GROUP_DESC_ATTR_KEY;
    public static final int OBJECT_CLASS_ATTR_KEY;
    /**
     * The instance fields start as null and stay null until a caller assigns them. Nothing here
     * validates their contents.
     */
    public String userAttr;
    public String staticGroupAttr;
    public String dynamicGroupAttr;
    public String staticGroupMemberAttr;
    public String dynamicGroupUrlAttr;
    public String defaultUserSearchAttr;
    public String defaultGroupSearchAttr;
    public String userDescAttr;
    public String groupDescAttr;
    public String objectClassAttr;

    /**
     * Requires eight of the ten names to be non-null; dynamicGroupAttr and dynamicGroupUrlAttr may
     * stay null. An empty string counts as present.
     */
    public boolean isComplete() {
        return this.userAttr != null && this.staticGroupAttr != null && this.staticGroupMemberAttr != null && this.defaultUserSearchAttr != null && this.defaultGroupSearchAttr != null && this.userDescAttr != null && this.groupDescAttr != null && this.objectClassAttr != null;
    }

    static {
        USER_ATTR_KEY = PropertyIDs.SI_USER_ATTR;
        STATIC_GROUP_ATTR_KEY = PropertyIDs.SI_STATIC_GROUP_ATTR;
        DYNAMIC_GROUP_ATTR_KEY = PropertyIDs.SI_DYNAMIC_GROUP_ATTR;
        STATIC_GROUP_MEMBER_ATTR_KEY = PropertyIDs.SI_STATIC_GROUP_MEMBER_ATTR;
        DYNAMIC_GROUP_URL_ATTR_KEY = PropertyIDs.SI_DYNAMIC_GROUP_URL_ATTR;
        DEFAULT_USER_SEARCH_ATTR_KEY = PropertyIDs.SI_DEFAULT_USER_SEARCH_ATTR;
        DEFAULT_GROUP_SEARCH_ATTR_KEY = PropertyIDs.SI_DEFAULT_GROUP_SEARCH_ATTR;
        USER_DESC_ATTR_KEY = PropertyIDs.SI_USER_DESC_ATTR;
        GROUP_DESC_ATTR_KEY = PropertyIDs.SI_GROUP_DESC_ATTR;
        OBJECT_CLASS_ATTR_KEY = PropertyIDs.SI_OBJECT_CLASS_ATTR;
    }
}
