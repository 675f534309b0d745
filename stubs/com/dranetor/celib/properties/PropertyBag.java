/*
 * Stand-in for the framework's property bag (the framework is not part of this project). Keys
 * are Integer property ids (a String key is turned into its id), values are Property objects.
 * Every bag is also the SDK's IProperties. Values added with the encrypt flag are stored
 * encrypted with the bag's encrypter.
 */
package com.dranetor.celib.properties;

import com.dranetor.celib.encryption.Encrypter;
import com.dranetor.celib.encryption.EncrypterFactory;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PropertyBag extends LinkedHashMap<Object, Object> implements IProperties
{
    /** Flag of a property whose value is a nested bag. */
    public static final int BAG = 0x8000000;
    /** Flag of a property whose value is kept encrypted. */
    public static final int ENCRYPT = 0x800000;

    private transient Encrypter encrypter;

    public static Integer key(Object id)
    {
        if (id instanceof Integer)
            return (Integer) id;
        if (id instanceof Number)
            return Integer.valueOf(((Number) id).intValue());
        if (id instanceof String)
            return PropertyIDs.define((String) id);
        throw new IllegalArgumentException("Property id " + id);
    }

    public Object get(Object id)
    {
        return super.get(key(id));
    }

    public boolean containsKey(Object id)
    {
        return super.containsKey(key(id));
    }

    public Object remove(Object id)
    {
        return super.remove(key(id));
    }

    public Object put(Object id, Object value)
    {
        Integer k = key(id);
        if (!(value instanceof Property))
            value = new Property(k, value, value instanceof PropertyBag ? BAG : 0);
        return super.put(k, value);
    }

    /**
     * Copies the entries; nested bags are copied too, so the two bags do not share state.
     */
    public void putAll(Map<? extends Object, ? extends Object> m)
    {
        for (Iterator it = m.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry) it.next();
            Integer k = key(e.getKey());
            Object v = e.getValue();
            if (v instanceof Property)
            {
                Property p = (Property) v;
                super.put(k, new Property(k, copyValue(p.getValue()), p.getFlags()));
            }
            else
                put(k, copyValue(v));
        }
    }

    public void putAllWithoutEncryption(PropertyBag bag)
    {
        putAll(bag);
    }

    private static Object copyValue(Object v)
    {
        if (v instanceof PropertyBag)
        {
            PropertyBag copy = new SDKPropertyBag();
            copy.putAll((PropertyBag) v);
            return copy;
        }
        return v;
    }

    public IProperty add(Object id, Object value, int flags)
    {
        Integer k = key(id);
        if (value == null && (flags & BAG) != 0)
            value = new SDKPropertyBag();
        else if (value instanceof PropertyBag)
            flags |= BAG;
        else if ((flags & ENCRYPT) != 0 && value instanceof String)
            value = getEncrypter().encrypt((String) value);
        Property p = new Property(k, value, flags);
        super.put(k, p);
        return p;
    }

    public void addItem(Integer id, Object value, int flags)
    {
        add(id, value, flags);
    }

    public Property addArray(Integer id)
    {
        Property p = (Property) add(id, null, BAG);
        p.getPropertyBag().addItem(PropertyIDs.SI_TOTAL, Integer.valueOf(0), 0);
        return p;
    }

    public IProperty getProperty(Object id)
    {
        return (IProperty) super.get(key(id));
    }

    public Property getItem(Integer id)
    {
        return (Property) super.get(key(id));
    }

    public void setProperty(Object id, Object value)
    {
        Property p = (Property) super.get(key(id));
        if (p == null)
            add(id, value, 0);
        else if ((p.getFlags() & ENCRYPT) != 0 && value instanceof String)
            p.setValue(getEncrypter().encrypt((String) value));
        else
            p.setValue(value);
    }

    /**
     * An int (also a short or byte passed here) is stored as an Integer.
     */
    public void setProperty(Object id, int value)
    {
        setProperty(id, Integer.valueOf(value));
    }

    public void removeLocal(Integer id)
    {
        super.remove(key(id));
    }

    public int getInt(Object id)
    {
        Property p = (Property) super.get(key(id));
        return p == null ? 0 : p.getInt();
    }

    public boolean getBoolean(Integer id)
    {
        Property p = (Property) super.get(key(id));
        return p != null && p.getBoolean();
    }

    public String getString(Object id)
    {
        Property p = (Property) super.get(key(id));
        return p == null ? null : p.getString();
    }

    public Date getDate(String id)
    {
        Property p = (Property) super.get(key(id));
        return p == null ? null : p.getDate();
    }

    public PropertyBag getPropertyBag(Object id)
    {
        Property p = (Property) super.get(key(id));
        return p == null ? null : p.getPropertyBag();
    }

    /** Adds what the reader's source holds to this bag. */
    public void unpack(PropertyReader reader)
    {
        reader.readInto(this);
    }

    /** Adds what the unpacker loaded to this bag. */
    public void unpack(PropertyUnpacker unpacker)
    {
        unpacker.unpackInto(this);
    }

    public Encrypter getEncrypter()
    {
        if (encrypter == null)
            encrypter = EncrypterFactory.getEncrypter();
        return encrypter;
    }

    public void setEncrypter(Encrypter encrypter)
    {
        this.encrypter = encrypter;
    }
}
