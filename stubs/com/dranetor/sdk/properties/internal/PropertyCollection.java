/*
 * Stand-in for the SDK framework's collection view over a property array (the framework is not
 * part of this project): the element values counted by SI_TOTAL; a read-only view refuses
 * changes.
 */
package com.dranetor.sdk.properties.internal;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKRuntimeException;

import java.util.AbstractCollection;
import java.util.Iterator;

public class PropertyCollection extends AbstractCollection
{
    private final PropertyArrayHelper array;
    private final boolean readOnly;

    public PropertyCollection(PropertyBag bag, boolean readOnly)
    {
        this.array = new PropertyArrayHelper(bag, PropertyIDs.SI_TOTAL);
        this.readOnly = readOnly;
    }

    public int size()
    {
        return array.size();
    }

    public Iterator iterator()
    {
        final Iterator it = array.iterator();
        return new Iterator() {
            public boolean hasNext()
            {
                return it.hasNext();
            }

            public Object next()
            {
                return it.next();
            }

            public void remove()
            {
                if (readOnly)
                    throw new SDKRuntimeException.InvalidOperation();
                it.remove();
            }
        };
    }

    public boolean add(Object value)
    {
        if (readOnly)
            throw new SDKRuntimeException.InvalidOperation();
        return array.add(value);
    }
}
