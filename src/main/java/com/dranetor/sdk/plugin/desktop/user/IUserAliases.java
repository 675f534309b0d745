package com.dranetor.sdk.plugin.desktop.user;

import java.util.Set;

/**
 * The aliases of a user, keyed by alias name.
 */
public interface IUserAliases extends Set
{
    public IUserAlias add(String name, String authentication, boolean disable);

    public IUserAlias addExisting(String name, String authentication, boolean disable);

    public IUserAlias addNew(String name, boolean disable);
}
