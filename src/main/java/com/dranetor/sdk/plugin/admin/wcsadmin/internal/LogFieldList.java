/*
 * Parses a whitespace-separated list of log field names into LogFieldImpl objects and writes the
 * list back as one space-separated string. WCSAdminImpl builds it from the stored property and
 * stores its toString output at commit.
 */
package com.dranetor.sdk.plugin.admin.wcsadmin.internal;

import com.dranetor.sdk.plugin.admin.wcsadmin.ILogField;
import com.dranetor.sdk.plugin.admin.wcsadmin.ILogFields;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * get and size read the backing list. The List add and remove methods inherited from AbstractList
 * throw UnsupportedOperationException, so changes go through add(prefix, identifier) and delete.
 */
class LogFieldList extends AbstractList implements ILogFields
{
    private List items;

    LogFieldList(String fieldList)
    {
        if (fieldList != null)
        {
            // With default delimiters, StringTokenizer splits on spaces, tabs and line breaks and
            // skips runs of them, so two words separated by several spaces still yield two fields.
            StringTokenizer tokens = new StringTokenizer(fieldList);
            items = new ArrayList(tokens.countTokens());
            while (tokens.hasMoreTokens())
            {
                String nextField = tokens.nextToken();
                LogFieldImpl newField = new LogFieldImpl(nextField);
                items.add(newField);
            }
        }
    }

    public Object get(int index)
    {
        return items.get(index);
    }

    public int size()
    {
        return items.size();
    }

    public ILogField add(String prefix, String identifier)
    {
        LogFieldImpl newField = new LogFieldImpl(prefix, identifier);
        items.add(newField);
        return newField;
    }

    public void delete(int index)
    {
        items.remove(index);
    }

    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        Iterator itor = items.iterator();
        while (itor.hasNext())
        {
            buff.append(itor.next());
            // The separator is added only between items, so three fields give date time cs-uri
            // with no trailing space.
            if (itor.hasNext())
                buff.append(' ');
        }
        return buff.toString();
    }
}
