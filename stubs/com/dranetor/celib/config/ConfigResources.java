/*
 * Stand-in for the framework's configuration (the framework is not part of this project): the
 * settings of config.properties beside this class; a system property of the same name wins.
 */
package com.dranetor.celib.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigResources
{
    private static ConfigResources instance;

    private final Properties settings = new Properties();

    private ConfigResources()
    {
        InputStream in = ConfigResources.class.getResourceAsStream("config.properties");
        if (in != null)
        {
            try
            {
                settings.load(in);
                in.close();
            }
            catch (IOException e)
            {
                throw new IllegalStateException("Cannot read the configuration: " + e.getMessage(), e);
            }
        }
    }

    public static synchronized ConfigResources getInstance()
    {
        if (instance == null)
            instance = new ConfigResources();
        return instance;
    }

    /** The setting's value, or "" when it is not set. */
    public String getString(String key)
    {
        return System.getProperty(key, settings.getProperty(key, ""));
    }
}
