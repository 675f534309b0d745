/*
 * Stand-in for the service admin of one admin service of one server (the server is not part of
 * this project). Reads the server's committed properties and live metrics from ServerStandIn;
 * setServerProperty keeps a pending value, commit stores the pending values, so they read back.
 */
package com.dranetor.sdk.occa.enadmin.internal;

import com.dranetor.enterprise.ocaframework.ServerStandIn;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.IServerGeneralMetrics;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceAdmin implements IServiceAdmin, IServerGeneralMetrics
{
    private final String serverName;
    private final String service;
    private final Map pending = new LinkedHashMap();

    public ServiceAdmin(String serverName, String service)
    {
        this.serverName = serverName;
        this.service = service;
    }

    public String getServerName()
    {
        return serverName;
    }

    public synchronized void setServerProperty(Integer id, Object value) throws SDKException
    {
        pending.put(PropertyIDs.idToName(id), value);
    }

    public Object getServerProperty(Integer id) throws SDKException
    {
        return ServerStandIn.getInstance().getProperty(serverName, service, PropertyIDs.idToName(id));
    }

    public Object getMetric(String name) throws SDKException
    {
        return ServerStandIn.getInstance().getMetric(serverName, service, name);
    }

    public synchronized void commit() throws SDKException
    {
        ServerStandIn servers = ServerStandIn.getInstance();
        if (!servers.isRunning(serverName))
            throw new SDKException.ServiceFailure(service, serverName);
        servers.putProperties(serverName, service, pending);
        pending.clear();
    }

    static String toStringValue(Object v)
    {
        return v == null ? null : v.toString();
    }

    static int toInt(Object v)
    {
        if (v instanceof Number)
            return ((Number) v).intValue();
        if (v instanceof Boolean)
            return ((Boolean) v).booleanValue() ? 1 : 0;
        if (v instanceof String && ((String) v).trim().length() > 0)
            return Integer.parseInt(((String) v).trim());
        return 0;
    }

    static boolean toBoolean(Object v)
    {
        if (v instanceof Boolean)
            return ((Boolean) v).booleanValue();
        if (v instanceof Number)
            return ((Number) v).intValue() != 0;
        if (v instanceof String)
            return "true".equalsIgnoreCase(((String) v).trim()) || "1".equals(((String) v).trim());
        return false;
    }

    static double toDouble(Object v)
    {
        if (v instanceof Number)
            return ((Number) v).doubleValue();
        if (v instanceof String && ((String) v).trim().length() > 0)
            return Double.parseDouble(((String) v).trim());
        return 0;
    }
}
