/*
 * Stand-in for the report engine's data classes (the engine is not part of this project).
 */
package com.dranetor.sdk.occa.report.data;

/** Named constants; each value prints as its name. */
public final class ParameterFieldType
{
    public static final ParameterFieldType reportParameter = new ParameterFieldType("reportParameter");

    private final String name;

    private ParameterFieldType(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
