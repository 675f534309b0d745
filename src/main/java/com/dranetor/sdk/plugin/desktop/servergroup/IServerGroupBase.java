package com.dranetor.sdk.plugin.desktop.servergroup;

/**
 * Read view of a server group, whose members are split into individual servers and nested
 * sub-groups.
 */
public interface IServerGroupBase
{

    /**
     * Returns the set of servers that are in the group.
     * 
     * @return the set of servers that are in the group.
     */
    public java.util.Set getServers();

    /**
     * Returns the set of sub-groups that are in the group.
     * 
     * @return the set of sub-groups that are in the group.
     */
    public java.util.Set getSubGroups();

}
