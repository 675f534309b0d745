/*
 * Holds one page server's name and connection count, read once from a property bag at construction
 * and returned unchanged by both getters.
 */
package com.dranetor.sdk.plugin.admin.cachepageserveradmin.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.admin.cachepageserveradmin.IPageServerConnection;

/**
 * A class for holding page server connection information
 */
class PageServerConnection implements IPageServerConnection
{
    private String     serverName;
    private int        connectionCount;

    /**
     * Copies the values stored under the SvrName and NumConn metric names, so later changes to the
     * bag do not reach this object.
     */
    PageServerConnection(PropertyBag pb)
    {
        serverName = pb.getString(PageServerProperties.svrNameMetric);
        connectionCount = pb.getInt(PageServerProperties.numConnMetric);
    }

    public String getServerName()
    {
        return serverName;
    }

    public int getConnections()
    {
        return connectionCount;
    }

}
