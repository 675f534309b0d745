package com.dranetor.sdk.plugin.desktop.servergroup;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * A server group info object.
 */
public interface IServerGroup extends IInfoObject, IServerGroupBase
{
}
