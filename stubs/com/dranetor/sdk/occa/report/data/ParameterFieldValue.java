/*
 * Stand-in for the report engine's data classes (the engine is not part of this project).
 */
package com.dranetor.sdk.occa.report.data;

/** A value handed to the engine for a parameter: a discrete value or a range. */
public abstract class ParameterFieldValue
{
    private String description;

    public void setDescription(String description)
    {
        this.description = description;
    }
}
