package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

/**
 * Server group that caches an object: the group's ID and how strictly it is chosen.
 */
public interface ICacheServerGroupInfo {

    int getCacheServerGroupChoice() throws SDKException;

    void setCacheServerGroupChoice(int n);

    int getCacheServerGroup() throws SDKException;

    void setCacheServerGroup(int n);
}
