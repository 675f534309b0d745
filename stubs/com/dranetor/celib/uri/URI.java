/*
 * Stand-in for the framework's URI (the framework is not part of this project).
 */
package com.dranetor.celib.uri;

import com.dranetor.celib.exception.CelibException;

public class URI extends AbstractURI
{
    public URI()
    {
    }

    public URI(String text) throws CelibException
    {
        super(text);
    }
}
