/*
 * Stand-in for the servers of the framework (the servers are not part of this project). Each
 * server, named by its title (e.g. "node1.jobserver"), has a host, a state (running or
 * stopped), the admin services it offers, and per service its configured properties and live
 * metrics. The hosts have an account and know the start and stop command of each server on them.
 * The data is seeded from servers.properties beside this class; when the system property
 * "stub.servers.file" names a file, the data is read from it (if it exists) and every change is
 * written back to it, so a second process sees what the first committed.
 *
 * Keys: server.<title>.host|state|services|start|stop|ntservice (its Windows service name),
 * server.<title>.<service>.prop.<name>,
 * server.<title>.<service>.metric.<name>, host.<host>.user|password, setting.<name>.
 * Values: "b:true" is a Boolean, "d:1.5" a Double, a digit run an Integer (Long if too large),
 * "s:<text>" and any other text a String.
 */
package com.dranetor.enterprise.ocaframework;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class ServerStandIn
{
    public static final String FILE_PROPERTY = "stub.servers.file";

    private static ServerStandIn instance;

    private final Properties data = new Properties();
    private File file;
    private long loadedAt;

    private ServerStandIn()
    {
        String name = System.getProperty(FILE_PROPERTY);
        if (name != null && name.length() > 0)
            file = new File(name);
        reload();
    }

    public static synchronized ServerStandIn getInstance()
    {
        String name = System.getProperty(FILE_PROPERTY);
        if (instance == null || (name == null ? instance.file != null : !new File(name).equals(instance.file)))
            instance = new ServerStandIn();
        return instance;
    }

    /** Drops the data of this process and reads the seed (or the data file) again. */
    public static synchronized void reset()
    {
        instance = null;
    }

    private synchronized void reload()
    {
        data.clear();
        try
        {
            InputStream in = file != null && file.exists() ? new FileInputStream(file)
                    : ServerStandIn.class.getResourceAsStream("servers.properties");
            if (in != null)
            {
                try
                {
                    data.load(in);
                }
                finally
                {
                    in.close();
                }
            }
        }
        catch (IOException e)
        {
            throw new IllegalStateException("Cannot read the server data: " + e.getMessage(), e);
        }
        loadedAt = file != null ? file.lastModified() : 0;
    }

    private synchronized void sync()
    {
        if (file != null && file.exists() && file.lastModified() != loadedAt)
            reload();
    }

    private synchronized void save()
    {
        if (file == null)
            return;
        try
        {
            OutputStream out = new FileOutputStream(file);
            try
            {
                data.store(out, "servers stand-in");
            }
            finally
            {
                out.close();
            }
            loadedAt = file.lastModified();
        }
        catch (IOException e)
        {
            throw new IllegalStateException("Cannot write the server data: " + e.getMessage(), e);
        }
    }

    public synchronized boolean hasServer(String title)
    {
        sync();
        return title != null && data.getProperty("server." + title + ".host") != null;
    }

    public synchronized String getHost(String title)
    {
        sync();
        return data.getProperty("server." + title + ".host");
    }

    public synchronized boolean isRunning(String title)
    {
        sync();
        return "running".equals(data.getProperty("server." + title + ".state"));
    }

    public synchronized void setRunning(String title, boolean running)
    {
        sync();
        data.setProperty("server." + title + ".state", running ? "running" : "stopped");
        save();
    }

    public synchronized String[] getServices(String title)
    {
        sync();
        String s = data.getProperty("server." + title + ".services", "").trim();
        return s.length() == 0 ? new String[0] : s.split("\\s*,\\s*");
    }

    public synchronized boolean hasService(String title, String service)
    {
        String[] services = getServices(title);
        for (int i = 0; i < services.length; i++)
            if (services[i].equals(service))
                return true;
        return false;
    }

    public synchronized Object getProperty(String title, String service, String name)
    {
        sync();
        return decode(data.getProperty("server." + title + "." + service + ".prop." + name));
    }

    public synchronized Object getMetric(String title, String service, String name)
    {
        sync();
        return decode(data.getProperty("server." + title + "." + service + ".metric." + name));
    }

    /** Stores committed values, name to value; a null value removes the property. */
    public synchronized void putProperties(String title, String service, Map values)
    {
        sync();
        for (Iterator it = values.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry) it.next();
            String key = "server." + title + "." + service + ".prop." + e.getKey();
            if (e.getValue() == null)
                data.remove(key);
            else
                data.setProperty(key, encode(e.getValue()));
        }
        save();
    }

    /**
     * Runs a command on a host as the given account: a server's start command starts it and its
     * stop command stops it. Returns the command's output, or null when the account or the
     * command is not known there.
     */
    public synchronized String runCommand(String host, String user, String password, String command)
            throws IOException
    {
        sync();
        if (data.getProperty("host." + host + ".user") == null)
            throw new IOException("Unknown host " + host);
        if (!data.getProperty("host." + host + ".user").equals(user)
                || !data.getProperty("host." + host + ".password", "").equals(password))
            return null;
        for (Iterator it = data.stringPropertyNames().iterator(); it.hasNext();)
        {
            String key = (String) it.next();
            if (!key.startsWith("server.") || !key.endsWith(".host") || !host.equals(data.getProperty(key)))
                continue;
            String title = key.substring("server.".length(), key.length() - ".host".length());
            if (command.equals(data.getProperty("server." + title + ".start")))
            {
                setRunning(title, true);
                return title + " started";
            }
            if (command.equals(data.getProperty("server." + title + ".stop")))
            {
                setRunning(title, false);
                return title + " stopped";
            }
        }
        return null;
    }

    /** Whether some host has this account. */
    public synchronized boolean hasAccount(String user, String password)
    {
        sync();
        for (Iterator it = data.stringPropertyNames().iterator(); it.hasNext();)
        {
            String key = (String) it.next();
            if (key.startsWith("host.") && key.endsWith(".user") && data.getProperty(key).equals(user)
                && data.getProperty(key.substring(0, key.length() - ".user".length()) + ".password", "").equals(password))
                return true;
        }
        return false;
    }

    public synchronized boolean hasHost(String host)
    {
        sync();
        return host != null && data.getProperty("host." + host + ".user") != null;
    }

    /** The title of the server on the host that runs as the named Windows service, or null. */
    public synchronized String findService(String host, String serviceName)
    {
        sync();
        for (Iterator it = data.stringPropertyNames().iterator(); it.hasNext();)
        {
            String key = (String) it.next();
            if (!key.startsWith("server.") || !key.endsWith(".ntservice") || !data.getProperty(key).equals(serviceName))
                continue;
            String title = key.substring("server.".length(), key.length() - ".ntservice".length());
            if (host.equals(data.getProperty("server." + title + ".host")))
                return title;
        }
        return null;
    }

    public synchronized String getSetting(String name)
    {
        sync();
        return data.getProperty("setting." + name);
    }

    static Object decode(String v)
    {
        if (v == null)
            return null;
        if (v.startsWith("b:"))
            return Boolean.valueOf(v.substring(2));
        if (v.startsWith("d:"))
            return Double.valueOf(v.substring(2));
        if (v.startsWith("s:"))
            return v.substring(2);
        if (v.matches("-?[0-9]{1,18}"))
        {
            long l = Long.parseLong(v);
            return l == (int) l ? (Object) Integer.valueOf((int) l) : (Object) Long.valueOf(l);
        }
        return v;
    }

    static String encode(Object v)
    {
        if (v instanceof Boolean)
            return "b:" + v;
        if (v instanceof Double || v instanceof Float)
            return "d:" + v;
        if (v instanceof Number)
            return v.toString();
        String s = v.toString();
        return decode(s) instanceof String && !s.startsWith("s:") ? s : "s:" + s;
    }
}
