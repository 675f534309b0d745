/*
 * Stand-in for the framework's server specification (the framework is not part of this
 * project): which server (by name), service, CMS and cluster a request addresses.
 */
package com.dranetor.enterprise.ocaframework;

public class ServerSpec
{
    private final String name;
    private final String service;
    private final String aps;
    private final Object cluster;

    public ServerSpec(String name, String service, String aps, boolean managed)
    {
        this(name, service, aps, (Object) Boolean.valueOf(managed));
    }

    public ServerSpec(String name, String service, String aps, String cluster)
    {
        this(name, service, aps, (Object) cluster);
    }

    private ServerSpec(String name, String service, String aps, Object cluster)
    {
        this.name = name;
        this.service = service;
        this.aps = aps;
        this.cluster = cluster;
    }

    public String getName()
    {
        return name;
    }

    public String getService()
    {
        return service;
    }

    public String getAPS()
    {
        return aps;
    }

    public String toString()
    {
        return name + "/" + service + "@" + aps + (cluster != null ? "/" + cluster : "");
    }
}
