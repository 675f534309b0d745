/*
 * Links a group to its subgroups, users and parent groups, each returned as a raw Set, and to its
 * aliases.
 */
package com.dranetor.sdk.plugin.desktop.usergroup;

import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.torvevia.sdk.plugin.desktop.common.ISystemPrincipal;

import java.util.Set;

/**
 * A user group info object.
 */
public interface IUserGroup extends IInfoObject, ISystemPrincipal
{
    public Set getSubGroups();

    public Set getUsers();

    public Set getParentGroups();

    public IUserGroupAliases getAliases();
}
