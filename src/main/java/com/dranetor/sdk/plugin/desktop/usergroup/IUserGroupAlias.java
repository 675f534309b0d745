package com.dranetor.sdk.plugin.desktop.usergroup;

/**
 * One alias of a user group in an authentication system ("auth:id").
 */
public interface IUserGroupAlias
{
    public String getID();

    public String getName();

    public String getAuthentication();

    public int getType();

    public boolean isDisabled();

    public void setDisabled(boolean disabled);
}
