/*
 * Stand-in for the report engine's data classes (the engine is not part of this project).
 */
package com.dranetor.sdk.occa.report.data;

/** Named constants; each value prints as its name. */
public final class ParameterDefaultValueDisplayType
{
    public static final ParameterDefaultValueDisplayType displayDescriptionAndValue = new ParameterDefaultValueDisplayType("displayDescriptionAndValue");
    public static final ParameterDefaultValueDisplayType displayDescriptionOnly = new ParameterDefaultValueDisplayType("displayDescriptionOnly");

    private final String name;

    private ParameterDefaultValueDisplayType(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
