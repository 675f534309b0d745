package com.dranetor.sdk.plugin.desktop.usergroup;

import java.util.Set;

/**
 * The aliases of a user group, keyed by alias name.
 */
public interface IUserGroupAliases extends Set
{
    public IUserGroupAlias addNew(String name, boolean disabled);

    public IUserGroupAlias addExisting(String name, String id, boolean disabled);

    public IUserGroupAlias add(String name, boolean disabled);
}
