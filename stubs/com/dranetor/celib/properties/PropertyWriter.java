/*
 * Stand-in for the framework's property writer (the framework is not part of this project):
 * writes a bag out in the writer's form.
 */
package com.dranetor.celib.properties;

public abstract class PropertyWriter
{
    public abstract Object write(PropertyBag bag, int offset, int flags, boolean encrypted);
}
