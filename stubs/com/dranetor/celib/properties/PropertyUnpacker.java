/*
 * Stand-in for the framework's property unpacker (the framework is not part of this project):
 * packed text that PropertyBag.unpack reads into a bag.
 */
package com.dranetor.celib.properties;

public abstract class PropertyUnpacker
{
    public abstract void load(String packed);

    /** Adds the loaded properties to the bag; nothing loaded adds nothing. */
    public abstract void unpackInto(PropertyBag bag);
}
