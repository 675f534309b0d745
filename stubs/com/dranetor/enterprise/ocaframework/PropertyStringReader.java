/*
 * Stand-in for the framework's string property reader (the framework is not part of this
 * project): reads the text form written by PropertyStringWriter (see celib.uri.PropertyText).
 */
package com.dranetor.enterprise.ocaframework;

import com.dranetor.celib.exception.CelibException;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.properties.PropertyReader;
import com.dranetor.celib.uri.PropertyText;

public class PropertyStringReader extends PropertyReader
{
    private String source;

    public PropertyStringReader()
    {
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public void readInto(PropertyBag bag)
    {
        if (source == null)
            return;
        try
        {
            PropertyText.parse(source, bag);
        }
        catch (CelibException e)
        {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
