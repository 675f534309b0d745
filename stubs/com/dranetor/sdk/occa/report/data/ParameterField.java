/*
 * Stand-in for the report engine's data classes (the engine is not part of this project).
 */
package com.dranetor.sdk.occa.report.data;

/** A report parameter as the engine takes it. */
public class ParameterField
{
    private String name;
    private String description;
    private String reportName;
    private String editMask;
    private FieldValueType type;
    private ParameterFieldType parameterType;
    private Values currentValues;
    private Values defaultValues;
    private ParameterFieldDiscreteValue maximumValue;
    private ParameterFieldDiscreteValue minimumValue;
    private boolean allowCustomCurrentValues;
    private boolean allowMultiValue;
    private boolean allowNullValue;
    private ParameterDefaultValueDisplayType defaultValueDisplayType;
    private ParameterSortMethod defaultValueSortMethod;
    private ParameterSortOrder defaultValueSortOrder;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setDescription(String description) { this.description = description; }
    public void setReportName(String reportName) { this.reportName = reportName; }
    public void setEditMask(String editMask) { this.editMask = editMask; }
    public void setType(FieldValueType type) { this.type = type; }
    public void setParameterType(ParameterFieldType parameterType) { this.parameterType = parameterType; }
    public Values getCurrentValues() { return currentValues; }
    public void setCurrentValues(Values currentValues) { this.currentValues = currentValues; }
    public void setDefaultValues(Values defaultValues) { this.defaultValues = defaultValues; }
    public void setMaximumValue(ParameterFieldDiscreteValue maximumValue) { this.maximumValue = maximumValue; }
    public void setMinimumValue(ParameterFieldDiscreteValue minimumValue) { this.minimumValue = minimumValue; }
    public void setAllowCustomCurrentValues(boolean b) { this.allowCustomCurrentValues = b; }
    public void setAllowMultiValue(boolean b) { this.allowMultiValue = b; }
    public void setAllowNullValue(boolean b) { this.allowNullValue = b; }
    public void setDefaultValueDisplayType(ParameterDefaultValueDisplayType t) { this.defaultValueDisplayType = t; }
    public void setDefaultValueSortMethod(ParameterSortMethod m) { this.defaultValueSortMethod = m; }
    public void setDefaultValueSortOrder(ParameterSortOrder o) { this.defaultValueSortOrder = o; }
}
