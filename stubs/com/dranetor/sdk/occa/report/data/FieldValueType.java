/*
 * Stand-in for the report engine's data classes (the engine is not part of this project).
 */
package com.dranetor.sdk.occa.report.data;

/** Named constants; each value prints as its name. */
public final class FieldValueType
{
    public static final FieldValueType numberField = new FieldValueType("numberField");
    public static final FieldValueType currencyField = new FieldValueType("currencyField");
    public static final FieldValueType booleanField = new FieldValueType("booleanField");
    public static final FieldValueType dateField = new FieldValueType("dateField");
    public static final FieldValueType timeField = new FieldValueType("timeField");
    public static final FieldValueType dateTimeField = new FieldValueType("dateTimeField");
    public static final FieldValueType stringField = new FieldValueType("stringField");
    public static final FieldValueType unknownField = new FieldValueType("unknownField");

    private final String name;

    private FieldValueType(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
