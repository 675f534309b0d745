package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.occa.report.data.ParameterFieldValue;

import java.util.Locale;

/**
 * A value of a report parameter: a single value or a range.
 */
public interface IReportParameterValue {

    ParameterFieldValue getParameterFieldValue(int valueType);

    String makeDisplayString(Locale locale);

    boolean isNull();

    void setNull(boolean isNull);
}
