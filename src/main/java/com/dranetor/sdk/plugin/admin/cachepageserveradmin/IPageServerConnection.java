package com.dranetor.sdk.plugin.admin.cachepageserveradmin;

/**
 * A page server connected to a cache server.
 */
public interface IPageServerConnection
{
    String getServerName();
    int getConnections();
}
