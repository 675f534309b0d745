/*
 * Holds one log field as a prefix and an identifier, parsed from a dashed name or rejoined into
 * one.
 */
package com.dranetor.sdk.plugin.admin.wcsadmin.internal;

import com.dranetor.sdk.plugin.admin.wcsadmin.ILogField;

class LogFieldImpl implements ILogField
{
    private String prefix;

    private String identifier;

    /**
     * Splits at the first dash only. For example, cs-uri-stem gives prefix cs and identifier
     * uri-stem, and a name with no dash gets an empty prefix.
     */
    LogFieldImpl(String _fieldName)
    {
        int dashIndex = _fieldName.indexOf('-');
        if (dashIndex != -1)
        {
            this.prefix = _fieldName.substring(0, dashIndex);
            this.identifier = _fieldName.substring(dashIndex + 1);
        }
        else
        {
            this.prefix = "";
            this.identifier = _fieldName;
        }
    }

    LogFieldImpl(String _prefix, String _identifier)
    {
        this.prefix = _prefix;
        this.identifier = _identifier;
    }


    public String getPrefix()
    {
        return prefix;
    }

    public void setPrefix(String prefix)
    {
        this.prefix = prefix;
    }

    public String getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier(String identifier)
    {
        this.identifier = identifier;
    }

    public String toString() 
    {
        // An empty prefix yields the bare identifier, so date comes back as date, and time-taken,
        // split into time and taken, is rejoined as time-taken.
        if (prefix.length() > 0)
            return prefix + '-' + identifier;
        return identifier;
    }
}
