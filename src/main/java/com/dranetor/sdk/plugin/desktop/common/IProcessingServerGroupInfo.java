package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

/**
 * Server group that processes an object: the group's ID and how strictly it is chosen.
 */
public interface IProcessingServerGroupInfo {

    int getProcessingServerGroupChoice() throws SDKException;

    void setProcessingServerGroupChoice(int n);

    int getProcessingServerGroup() throws SDKException;

    void setProcessingServerGroup(int n);
}
