/*
 * Stand-in for the framework's array view over a property bag (the framework is not part of this
 * project). The element count is kept under a count id; the elements are keyed 1..n, or
 * firstId, firstId+1, ... when a first-element id is given. get(i) gives an element's value (its
 * nested bag for bag elements).
 */
package com.dranetor.celib.properties;

import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.AbstractList;

public class PropertyArrayHelper extends AbstractList
{
    private final PropertyBag bag;
    private final Integer countId;
    private final int first;

    public PropertyArrayHelper(PropertyBag bag, Integer countId)
    {
        this(bag, countId, null);
    }

    public PropertyArrayHelper(PropertyBag bag, Integer countId, Integer firstId)
    {
        this.bag = bag != null ? bag : new SDKPropertyBag();
        this.countId = countId;
        this.first = firstId != null ? firstId.intValue() : 1;
    }

    private Integer elementId(int index)
    {
        return Integer.valueOf(first + index);
    }

    public int size()
    {
        if (countId != null && bag.containsKey(countId))
            return bag.getInt(countId);
        int n = 0;
        while (bag.containsKey(elementId(n)))
            n++;
        return n;
    }

    private void setSize(int n)
    {
        if (countId != null)
            bag.addItem(countId, Integer.valueOf(n), 0);
    }

    public Object get(int index)
    {
        if (index < 0 || index >= size())
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size());
        Property p = bag.getItem(elementId(index));
        return p == null ? null : p.getValue();
    }

    /**
     * The element's Property itself.
     */
    public Property getProperty(int index)
    {
        return bag.getItem(elementId(index));
    }

    /**
     * Appends an element and returns its Property; value null with the bag flag makes an empty
     * nested bag.
     */
    public Property add(Object value, int flags)
    {
        int n = size();
        Property p = (Property) bag.add(elementId(n), value, flags);
        setSize(n + 1);
        return p;
    }

    public Property[] addAll(Object[] values, int flags)
    {
        Property[] added = new Property[values.length];
        for (int i = 0; i < values.length; i++)
            added[i] = add(values[i], flags);
        return added;
    }

    public boolean add(Object value)
    {
        add(value, value instanceof PropertyBag ? PropertyBag.BAG : 0);
        return true;
    }

    public Object set(int index, Object value)
    {
        Object old = get(index);
        Property p = bag.getItem(elementId(index));
        bag.add(elementId(index), value, p == null ? 0 : p.getFlags());
        return old;
    }

    /**
     * Removes the element and moves the ones after it down by one.
     */
    public Object remove(int index)
    {
        Object old = get(index);
        int n = size();
        for (int i = index; i < n - 1; i++)
        {
            Property next = bag.getItem(elementId(i + 1));
            bag.put(elementId(i), new Property(elementId(i), next.getValue(), next.getFlags()));
        }
        bag.removeLocal(elementId(n - 1));
        setSize(n - 1);
        return old;
    }
}
