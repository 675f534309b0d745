package com.torvevia.sdk.plugin.desktop.publication;

import com.dranetor.sdk.exception.SDKException;

/**
 * A profile target of a publication: the profile, the target it applies to and its variable.
 */
public interface IPublicationProfileTarget
{
    int getProfileID();

    void setProfileID(int id) throws SDKException;

    int getTargetID();

    void setTargetID(int id) throws SDKException;

    String getVariable();

    void setVariable(String var) throws SDKException;
}
