package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

/**
 * Server group that views an object: the group's ID and how strictly it is chosen.
 */
public interface IViewingServerGroupInfo {

    int getViewingServerGroupChoice() throws SDKException;

    void setViewingServerGroupChoice(int machineChoice);

    int getViewingServerGroup() throws SDKException;

    void setViewingServerGroup(int machine);
}
