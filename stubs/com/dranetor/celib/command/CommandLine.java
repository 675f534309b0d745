/*
 * Stand-in for the framework's command line builder (the framework is not part of this project):
 * a program (split at blanks) followed by options written as "-name" and, when given, the value
 * as the next argument.
 */
package com.dranetor.celib.command;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CommandLine
{
    private final List args = new ArrayList();

    public CommandLine(String program)
    {
        if (program != null)
        {
            StringTokenizer st = new StringTokenizer(program);
            while (st.hasMoreTokens())
                args.add(st.nextToken());
        }
    }

    public void addOption(String name, String value)
    {
        args.add("-" + name);
        if (value != null)
            args.add(value);
    }

    public String[] toArray()
    {
        return (String[]) args.toArray(new String[args.size()]);
    }

    /** The command as one line, arguments with blanks or quotes in double quotes. */
    public String toCommandString()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < args.size(); i++)
        {
            String a = (String) args.get(i);
            if (i > 0)
                sb.append(' ');
            if (a.length() == 0 || a.indexOf(' ') != -1 || a.indexOf('"') != -1)
                sb.append('"').append(a.replace("\"", "\\\"")).append('"');
            else
                sb.append(a);
        }
        return sb.toString();
    }
}
