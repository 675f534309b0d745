/*
 * Stand-in for the framework's string URI (the framework is not part of this project): parses
 * the text form of a server's description into a property bag.
 */
package com.dranetor.celib.uri;

import com.dranetor.celib.exception.CelibException;

public class StringURI extends URI
{
    public StringURI(String text) throws CelibException
    {
        super(text);
    }
}
