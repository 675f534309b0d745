/*
 * Stand-in for the framework's property bag packer (the framework is not part of this project):
 * packs a bag into text that StringPropertyUnpacker unpacks (see celib.uri.PropertyText).
 */
package com.dranetor.enterprise.ocaframework;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.uri.PropertyText;

public class PropertyBagPacker
{
    public PropertyBagPacker()
    {
    }

    public Object pack(PropertyBag bag, int offset, int flags, boolean encrypted)
    {
        return PropertyText.write(null, bag);
    }
}
