/*
 * Stand-in for the framework's property URI (the framework is not part of this project): a tagged
 * property bag; toString gives its text form, which also serves as a key.
 */
package com.dranetor.celib.uri;

import com.dranetor.celib.exception.CelibException;

public class PropertyURI extends AbstractURI
{
    public PropertyURI()
    {
    }

    public PropertyURI(String text) throws CelibException
    {
        super(text);
    }
}
