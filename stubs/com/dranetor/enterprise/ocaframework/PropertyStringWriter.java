/*
 * Stand-in for the framework's string property writer (the framework is not part of this
 * project): writes a bag as text that PropertyStringReader reads back (see celib.uri.PropertyText).
 */
package com.dranetor.enterprise.ocaframework;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.properties.PropertyWriter;
import com.dranetor.celib.uri.PropertyText;

public class PropertyStringWriter extends PropertyWriter
{
    public PropertyStringWriter()
    {
    }

    public Object write(PropertyBag bag, int offset, int flags, boolean encrypted)
    {
        return PropertyText.write(null, bag);
    }
}
