/*
 * Stand-in for the SDK framework (the framework is not part of this project): the processing info
 * of an info object, a nested property bag of the object. Putting a bag into it merges: a nested
 * bag that both hold is merged entry by entry, so an entry the incoming bag lacks (for example one
 * a refresh removed with removeLocal) keeps its stored value.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.occa.infostore.IProcessingInfo;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Iterator;
import java.util.Map;

class ProcessingInfo extends SDKPropertyBag implements IProcessingInfo
{
    public IProperties properties()
    {
        return this;
    }

    public void putAll(Map m)
    {
        merge(this, m);
    }

    private void merge(PropertyBag into, Map m)
    {
        for (Iterator it = m.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry) it.next();
            Object v = e.getValue() instanceof Property ? ((Property) e.getValue()).getValue() : e.getValue();
            PropertyBag stored = into.getPropertyBag(e.getKey());
            if (stored != null && v instanceof PropertyBag)
                merge(stored, (PropertyBag) v);
            else
            {
                SDKPropertyBag one = new SDKPropertyBag();
                one.put(e.getKey(), e.getValue());
                if (into == this)
                    super.putAll(one);
                else
                    into.putAll(one);
            }
        }
    }
}
