/*
 * Stand-in for the framework's property reader (the framework is not part of this project): a
 * source of properties that PropertyBag.unpack reads into a bag.
 */
package com.dranetor.celib.properties;

public abstract class PropertyReader
{
    public abstract void setSource(String source);

    /** Adds the properties of the source to the bag; a null source adds nothing. */
    public abstract void readInto(PropertyBag bag);
}
