package com.dranetor.sdk.plugin.desktop.common;

/**
 * A single (discrete) value of a report parameter.
 */
public interface IReportParameterSingleValue extends IReportParameterValue {

    String getDescription();

    void setDescription(String desc);

    boolean isShowDescriptionOnly();

    void setShowDescriptionOnly(boolean toDescription);

    String getValue();

    void setValue(String value);
}
