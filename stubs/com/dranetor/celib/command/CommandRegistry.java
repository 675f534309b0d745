/*
 * Stand-in for the framework's registry of external commands (the framework is not part of this
 * project): command lines by key from commands.properties beside this class; a system property
 * of the same name wins. ${name} in a command line is replaced by that system property.
 */
package com.dranetor.celib.command;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class CommandRegistry
{
    private static CommandRegistry instance;

    private final Properties commands = new Properties();

    private CommandRegistry()
    {
        InputStream in = CommandRegistry.class.getResourceAsStream("commands.properties");
        if (in != null)
        {
            try
            {
                commands.load(in);
                in.close();
            }
            catch (IOException e)
            {
                throw new IllegalStateException("Cannot read the command registry: " + e.getMessage(), e);
            }
        }
    }

    public static synchronized CommandRegistry getInstance()
    {
        if (instance == null)
            instance = new CommandRegistry();
        return instance;
    }

    /** The command line registered under the key, or null; ${name} stands for a system property. */
    public String getCommand(String key)
    {
        String command = System.getProperty(key, commands.getProperty(key));
        if (command == null)
            return null;
        StringBuffer sb = new StringBuffer();
        int at = 0;
        int start;
        while ((start = command.indexOf("${", at)) != -1 && command.indexOf('}', start) != -1)
        {
            int end = command.indexOf('}', start);
            sb.append(command, at, start).append(System.getProperty(command.substring(start + 2, end), ""));
            at = end + 1;
        }
        return sb.append(command.substring(at)).toString();
    }
}
