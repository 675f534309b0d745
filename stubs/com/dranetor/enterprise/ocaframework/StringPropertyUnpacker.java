/*
 * Stand-in for the framework's string property unpacker (the framework is not part of this
 * project): unpacks the text PropertyBagPacker packs (see celib.uri.PropertyText).
 */
package com.dranetor.enterprise.ocaframework;

import com.dranetor.celib.exception.CelibException;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.properties.PropertyUnpacker;
import com.dranetor.celib.uri.PropertyText;

public class StringPropertyUnpacker extends PropertyUnpacker
{
    private String packed;

    public StringPropertyUnpacker()
    {
    }

    public void load(String packed)
    {
        this.packed = packed;
    }

    public void unpackInto(PropertyBag bag)
    {
        if (packed == null)
            return;
        try
        {
            PropertyText.parse(packed, bag);
        }
        catch (CelibException e)
        {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
