/*
 * Stand-in for the SDK framework (the framework is not part of this project): a set of object ids
 * kept as an id array in an info object's bag (count SI_TOTAL, elements 1..n). Once the object
 * exists in the repository, additions and removals are also listed under the add and remove ids
 * when a subclass names them.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.IProperties;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AbstractAssociates extends AbstractSet
{
    protected Integer propertyId;
    protected Integer addPropertyId;
    protected Integer removePropertyId;
    private PropertyBag bag;
    private boolean ordered;
    private boolean isNew;

    public AbstractAssociates()
    {
    }

    /**
     * Binds the set to the array named by the type (a property id unless configureProperties
     * maps it), making the array when the object has none.
     */
    public void initialize(Integer type, IProperties properties, boolean ordered, boolean isNew) throws SDKException
    {
        configureProperties(type);
        this.bag = (PropertyBag) properties;
        this.ordered = ordered;
        this.isNew = isNew;
        array(propertyId);
    }

    /** An unordered set bound to the array under the id, as the category getters give it. */
    static AbstractAssociates over(Integer type, IProperties properties, boolean isNew) throws SDKException
    {
        AbstractAssociates set = new AbstractAssociates();
        set.initialize(type, properties, false, isNew);
        return set;
    }

    /**
     * Picks the property ids for a type; by default the type is the property id itself.
     */
    protected void configureProperties(Object type)
    {
        propertyId = (Integer) type;
    }

    private PropertyArrayHelper array(Integer id)
    {
        PropertyBag ids = bag.getPropertyBag(id);
        if (ids == null)
            ids = bag.addArray(id).getPropertyBag();
        return new PropertyArrayHelper(ids, StoreIds.SI_TOTAL);
    }

    private static Integer toId(Object o)
    {
        return o instanceof Integer ? (Integer) o : Integer.valueOf(((Number) o).intValue());
    }

    public int size()
    {
        return array(propertyId).size();
    }

    public boolean contains(Object o)
    {
        return o instanceof Number && array(propertyId).contains(toId(o));
    }

    public boolean add(Object o)
    {
        Integer id = toId(o);
        if (contains(id))
            return false;
        array(propertyId).add(id, 0);
        if (!isNew && addPropertyId != null)
            array(addPropertyId).add(id, 0);
        return true;
    }

    public boolean remove(Object o)
    {
        if (!contains(o))
            return false;
        PropertyArrayHelper a = array(propertyId);
        a.remove(a.indexOf(toId(o)));
        if (!isNew && removePropertyId != null)
            array(removePropertyId).add(toId(o), 0);
        return true;
    }

    public Iterator iterator()
    {
        final List snapshot = new ArrayList(array(propertyId));
        final Iterator it = snapshot.iterator();
        return new Iterator()
        {
            private Object last;

            public boolean hasNext()
            {
                return it.hasNext();
            }

            public Object next()
            {
                last = it.next();
                return last;
            }

            public void remove()
            {
                AbstractAssociates.this.remove(last);
            }
        };
    }

    boolean isOrdered()
    {
        return ordered;
    }
}
