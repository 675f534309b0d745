/*
 * Stand-in for the SDK framework's list view over a property array (the framework is not part of
 * this project). m_bag is the array; the subclass turns element i into its item with
 * createCollectionObject(i). Items added as objects are bound to a new element bag through
 * ISDKSetItem.attach. A read-only list refuses removals.
 */
package com.dranetor.sdk.properties.internal;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.ISDKList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSDKList extends AbstractList implements ISDKList
{
    protected PropertyArrayHelper m_bag;
    private final List elements = new ArrayList();
    private boolean readOnly;

    protected AbstractSDKList(PropertyBag bag, Integer countId, Integer keyId, boolean readOnly, boolean unused)
    {
        this(bag, countId, keyId, readOnly, null, unused);
    }

    protected AbstractSDKList(PropertyBag bag, Integer countId, Integer keyId, boolean readOnly, Integer firstId, boolean unused)
    {
        this.m_bag = new PropertyArrayHelper(bag, countId, firstId);
        this.readOnly = readOnly;
    }

    protected abstract Object createCollectionObject(int index);

    private void sync()
    {
        while (elements.size() > m_bag.size())
            elements.remove(elements.size() - 1);
        while (elements.size() < m_bag.size())
            elements.add(createCollectionObject(elements.size()));
    }

    public Object get(int index)
    {
        sync();
        return elements.get(index);
    }

    public int size()
    {
        return m_bag.size();
    }

    /**
     * Makes the item of the element last appended to m_bag and returns it.
     */
    public Object addNewObjectToCollection()
    {
        sync();
        return elements.get(elements.size() - 1);
    }

    /**
     * Appends a new element bag, binds the item to it and adds the item.
     */
    public void addNewObjectToCollection(Object item)
    {
        sync();
        PropertyBag bag = m_bag.add(null, PropertyBag.BAG).getPropertyBag();
        bind(item, bag);
        elements.add(item);
    }

    static void bind(Object item, IProperties bag)
    {
        if (item instanceof ISDKSetItem)
            ((ISDKSetItem) item).attach(bag);
    }

    public Object remove(int index)
    {
        if (readOnly)
            throw new SDKRuntimeException.InvalidOperation();
        sync();
        m_bag.remove(index);
        return elements.remove(index);
    }

    public boolean getReadOnly()
    {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }
}
