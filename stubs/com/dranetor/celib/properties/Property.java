/*
 * Stand-in for the framework's property (the framework is not part of this project): an id, a
 * value and flags. A nested property set is held as an SDKPropertyBag value.
 */
package com.dranetor.celib.properties;

import com.dranetor.sdk.properties.IProperty;

import java.io.Serializable;
import java.util.Date;

public class Property implements IProperty, Serializable
{
    private final Integer id;
    private Object value;
    private int flags;

    public Property(Integer id, Object value, int flags)
    {
        this.id = id;
        this.value = value;
        this.flags = flags;
    }

    public Integer getID()
    {
        return id;
    }

    public int getFlags()
    {
        return flags;
    }

    void setFlags(int flags)
    {
        this.flags = flags;
    }

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }

    public int getInt()
    {
        return toInt(value);
    }

    public boolean getBoolean()
    {
        return toBoolean(value);
    }

    public String getString()
    {
        return value == null ? null : value.toString();
    }

    public Date getDate()
    {
        if (value instanceof Number)
            return new Date(((Number) value).longValue());
        return (Date) value;
    }

    public PropertyBag getPropertyBag()
    {
        return value instanceof PropertyBag ? (PropertyBag) value : null;
    }

    static int toInt(Object value)
    {
        if (value instanceof Number)
            return ((Number) value).intValue();
        if (value instanceof Boolean)
            return ((Boolean) value).booleanValue() ? 1 : 0;
        if (value instanceof String && ((String) value).trim().length() > 0)
            return Integer.parseInt(((String) value).trim());
        return 0;
    }

    static boolean toBoolean(Object value)
    {
        if (value instanceof Boolean)
            return ((Boolean) value).booleanValue();
        if (value instanceof Number)
            return ((Number) value).intValue() != 0;
        if (value instanceof String)
            return "true".equalsIgnoreCase((String) value) || "1".equals(value);
        return false;
    }

    public String toString()
    {
        return String.valueOf(value);
    }
}
