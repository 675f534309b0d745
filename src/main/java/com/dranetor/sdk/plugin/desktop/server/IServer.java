package com.dranetor.sdk.plugin.desktop.server;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * A server object of the repository: its identity, state, management and admin plug-ins.
 */
public interface IServer extends IInfoObject, IServerBase
{
}
