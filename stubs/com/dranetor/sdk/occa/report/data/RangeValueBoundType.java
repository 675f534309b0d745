/*
 * Stand-in for the report engine's data classes (the engine is not part of this project).
 */
package com.dranetor.sdk.occa.report.data;

/** Named constants; each value prints as its name. */
public final class RangeValueBoundType
{
    public static final RangeValueBoundType noBound = new RangeValueBoundType("noBound");
    public static final RangeValueBoundType inclusive = new RangeValueBoundType("inclusive");
    public static final RangeValueBoundType exclusive = new RangeValueBoundType("exclusive");

    private final String name;

    private RangeValueBoundType(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
