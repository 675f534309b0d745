/*
 * Stand-in for the report engine's data classes (the engine is not part of this project).
 */
package com.dranetor.sdk.occa.report.data;

/** Named constants; each value prints as its name. */
public final class ParameterSortMethod
{
    public static final ParameterSortMethod basedOnValue = new ParameterSortMethod("basedOnValue");
    public static final ParameterSortMethod basedOnDescription = new ParameterSortMethod("basedOnDescription");

    private final String name;

    private ParameterSortMethod(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
