/*
 * Stand-in for the SDK framework's index over array elements (the framework is not part of this
 * project): finds an element bag by the value it holds under a key id.
 */
package com.dranetor.sdk.properties.internal;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;

public class SDKPropertyBagHelper
{
    private final PropertyArrayHelper array;
    private final Integer keyId;

    public SDKPropertyBagHelper(PropertyArrayHelper array, Integer keyId)
    {
        this.array = array;
        this.keyId = keyId;
    }

    /**
     * The element bag whose key value equals the given one, or null.
     */
    public Object get(String key)
    {
        for (int i = 0; i < array.size(); i++)
        {
            Object element = array.get(i);
            if (element instanceof PropertyBag && key != null
                && key.equals(((PropertyBag) element).getString(keyId)))
                return element;
        }
        return null;
    }
}
