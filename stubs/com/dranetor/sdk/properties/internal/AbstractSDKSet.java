/*
 * Stand-in for the SDK framework's set view over a property array (the framework is not part of
 * this project). Items are made from element bags by createCollectionObject(i); an item equal to
 * one already there is not added twice; get(key) finds an item by the value its element bag holds
 * under the key id.
 */
package com.dranetor.sdk.properties.internal;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractSDKSet extends AbstractSet
{
    protected PropertyArrayHelper m_bag;
    protected List m_elements = new ArrayList();
    private final Integer keyId;

    protected AbstractSDKSet(PropertyBag bag, Integer countId, boolean unused)
    {
        this(bag, countId, null, unused);
    }

    protected AbstractSDKSet(PropertyBag bag, Integer countId, Integer keyId, boolean unused)
    {
        this.m_bag = new PropertyArrayHelper(bag, countId);
        this.keyId = keyId;
    }

    protected abstract Object createCollectionObject(int index);

    private void sync()
    {
        while (m_elements.size() > m_bag.size())
            m_elements.remove(m_elements.size() - 1);
        while (m_elements.size() < m_bag.size())
            m_elements.add(createCollectionObject(m_elements.size()));
    }

    public int size()
    {
        return m_bag.size();
    }

    public Iterator iterator()
    {
        sync();
        return new Iterator() {
            private int next;

            public boolean hasNext()
            {
                return next < m_elements.size();
            }

            public Object next()
            {
                return m_elements.get(next++);
            }

            public void remove()
            {
                next--;
                m_bag.remove(next);
                m_elements.remove(next);
            }
        };
    }

    /**
     * Index of the item equal to the given one, or -1.
     */
    public int findObject(Object item)
    {
        sync();
        return m_elements.indexOf(item);
    }

    /**
     * Adds the item bound to a new element bag; false when an equal item is there already.
     */
    public boolean addNewObjectToCollection(Object item)
    {
        if (findObject(item) != -1)
            return false;
        PropertyBag bag = m_bag.add(null, PropertyBag.BAG).getPropertyBag();
        AbstractSDKList.bind(item, bag);
        m_elements.add(item);
        return true;
    }

    /**
     * The item whose element bag holds the key under the key id, or null.
     */
    public Object get(Object key)
    {
        sync();
        for (int i = 0; i < m_elements.size(); i++)
        {
            Object element = m_bag.get(i);
            if (keyId != null && element instanceof PropertyBag && key != null)
            {
                Object value = ((PropertyBag) element).getString(keyId);
                if (key.toString().equals(value))
                    return m_elements.get(i);
            }
        }
        return null;
    }
}
