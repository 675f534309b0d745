/*
 * Stand-in for the framework's URI base (the framework is not part of this project): a tag and a
 * property bag, read from and written as the text form of PropertyText.
 */
package com.dranetor.celib.uri;

import com.dranetor.celib.exception.CelibException;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

public abstract class AbstractURI
{
    private String tag = "";
    private final PropertyBag properties = new SDKPropertyBag();

    protected AbstractURI()
    {
    }

    protected AbstractURI(String text) throws CelibException
    {
        tag = PropertyText.parse(text, properties);
    }

    public PropertyBag getProperties()
    {
        return properties;
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public String toString()
    {
        return PropertyText.write(tag, properties);
    }
}
