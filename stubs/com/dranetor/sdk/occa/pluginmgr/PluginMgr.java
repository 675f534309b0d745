/*
 * Stand-in for the SDK framework's plug-in manager (the framework is not part of this project).
 * It reads the project's plug-in registry, /plugins.properties (progID=factory class), and makes
 * plug-in objects through the registered factories.
 */
package com.dranetor.sdk.occa.pluginmgr;

import com.dranetor.sdk.exception.SDKException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class PluginMgr implements IPluginMgr
{
    private static PluginMgr instance;

    /** progID -> factory class name, in registry order. */
    private final Map<String, String> registry = new LinkedHashMap<String, String>();
    private final Map<String, PluginInfo> infos = new LinkedHashMap<String, PluginInfo>();
    /** Kind -> folder id under which top-level objects of the kind live (from the repository data). */
    private final Map<String, Integer> rootFolders;

    public PluginMgr(Map<String, Integer> rootFolders)
    {
        this.rootFolders = rootFolders;
        Properties p = new Properties();
        InputStream in = PluginMgr.class.getResourceAsStream("/plugins.properties");
        if (in != null)
        {
            try
            {
                p.load(in);
                in.close();
            }
            catch (IOException e)
            {
                throw new IllegalStateException("plugins.properties cannot be read", e);
            }
        }
        for (Enumeration e = p.propertyNames(); e.hasMoreElements();)
        {
            String progID = (String) e.nextElement();
            registry.put(progID, p.getProperty(progID).trim());
        }
    }

    public IPluginInfo getPluginInfo(String progIDOrKind) throws SDKException
    {
        String progID = resolve(progIDOrKind);
        if (progID == null)
            throw new SDKException.PluginNotFound(progIDOrKind);
        PluginInfo info = infos.get(progID);
        if (info == null)
        {
            info = new PluginInfo(progID);
            infos.put(progID, info);
        }
        return info;
    }

    public Object getPluginInterface(String progID, String id) throws SDKException
    {
        return getPluginInfo(progID).getFactory().makePlugin(id);
    }

    /**
     * Every registered plug-in whose factory serves the given id.
     */
    public IPluginInfo[] getPlugins(String id) throws SDKException
    {
        List<IPluginInfo> found = new ArrayList<IPluginInfo>();
        for (String progID : registry.keySet())
        {
            IPluginInfo info = getPluginInfo(progID);
            try
            {
                if (info.getFactory().makePlugin(id) != null)
                    found.add(info);
            }
            catch (Exception notServed)
            {
                // the factory does not serve this id
            }
        }
        return found.toArray(new IPluginInfo[found.size()]);
    }

    /** The registered progID for a progID or a bare kind ("Folder" or "CrystalEnterprise.Folder"). */
    private String resolve(String name)
    {
        if (name == null)
            return null;
        for (String progID : registry.keySet())
            if (progID.equalsIgnoreCase(name))
                return progID;
        for (String progID : registry.keySet())
            if (kindOf(progID).equalsIgnoreCase(name))
                return progID;
        return null;
    }

    static String kindOf(String progID)
    {
        return progID.substring(progID.lastIndexOf('.') + 1);
    }

    private class PluginInfo implements IPluginInfo
    {
        private final String progID;
        private IPluginFactory factory;

        PluginInfo(String progID)
        {
            this.progID = progID;
        }

        public String getProgID()
        {
            return progID;
        }

        public String getKind()
        {
            return kindOf(progID);
        }

        public int getRootFolderID()
        {
            Integer root = rootFolders.get(getKind());
            return root == null ? 0 : root.intValue();
        }

        /** The plug-in family, from the id its factory serves: 0 desktop, 1 admin, 2 auth. */
        public short getType() throws SDKException
        {
            String[] ids = {"desktop", "admin", "auth"};
            for (short i = 0; i < ids.length; i++)
            {
                try
                {
                    getFactory().makePlugin(ids[i]);
                    return i;
                }
                catch (Exception notServed)
                {
                }
            }
            return -1;
        }

        public IPluginFactory getFactory() throws SDKException
        {
            if (factory == null)
            {
                String className = registry.get(progID);
                try
                {
                    factory = (IPluginFactory) Class.forName(className).getDeclaredConstructor().newInstance();
                }
                catch (Exception e)
                {
                    throw new SDKException.PluginInitialization(progID + " (" + className + "): " + e);
                }
            }
            return factory;
        }
    }
}
