package com.dranetor.sdk.plugin.desktop.user;

/**
 * One alias of a user in an authentication system ("auth:id").
 */
public interface IUserAlias
{
    public String getID();

    public String getName();

    public String getAuthentication();

    public int getType();

    public boolean isDisabled();

    public void setDisabled(boolean isDisabled);
}
