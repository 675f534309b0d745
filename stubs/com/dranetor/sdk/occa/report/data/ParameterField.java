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
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getReportName() { return reportName; }
    public void setReportName(String reportName) { this.reportName = reportName; }
    public String getEditMask() { return editMask; }
    public void setEditMask(String editMask) { this.editMask = editMask; }
    public FieldValueType getType() { return type; }
    public void setType(FieldValueType type) { this.type = type; }
    public ParameterFieldType getParameterType() { return parameterType; }
    public void setParameterType(ParameterFieldType parameterType) { this.parameterType = parameterType; }
    public Values getCurrentValues() { return currentValues; }
    public void setCurrentValues(Values currentValues) { this.currentValues = currentValues; }
    public Values getDefaultValues() { return defaultValues; }
    public void setDefaultValues(Values defaultValues) { this.defaultValues = defaultValues; }
    public ParameterFieldDiscreteValue getMaximumValue() { return maximumValue; }
    public void setMaximumValue(ParameterFieldDiscreteValue maximumValue) { this.maximumValue = maximumValue; }
    public ParameterFieldDiscreteValue getMinimumValue() { return minimumValue; }
    public void setMinimumValue(ParameterFieldDiscreteValue minimumValue) { this.minimumValue = minimumValue; }
    public boolean getAllowCustomCurrentValues() { return allowCustomCurrentValues; }
    public void setAllowCustomCurrentValues(boolean b) { this.allowCustomCurrentValues = b; }
    public boolean getAllowMultiValue() { return allowMultiValue; }
    public void setAllowMultiValue(boolean b) { this.allowMultiValue = b; }
    public boolean getAllowNullValue() { return allowNullValue; }
    public void setAllowNullValue(boolean b) { this.allowNullValue = b; }
    public ParameterDefaultValueDisplayType getDefaultValueDisplayType() { return defaultValueDisplayType; }
    public void setDefaultValueDisplayType(ParameterDefaultValueDisplayType t) { this.defaultValueDisplayType = t; }
    public ParameterSortMethod getDefaultValueSortMethod() { return defaultValueSortMethod; }
    public void setDefaultValueSortMethod(ParameterSortMethod m) { this.defaultValueSortMethod = m; }
    public ParameterSortOrder getDefaultValueSortOrder() { return defaultValueSortOrder; }
    public void setDefaultValueSortOrder(ParameterSortOrder o) { this.defaultValueSortOrder = o; }
}
