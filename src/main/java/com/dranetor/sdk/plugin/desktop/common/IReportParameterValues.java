/*
 * A raw List of parameter values that can append a new single or range value and return the Values
 * at an index.
 */
package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.occa.report.data.Values;

import java.util.List;

public interface IReportParameterValues extends List {

    public IReportParameterSingleValue addSingleValue();

    public IReportParameterRangeValue addRangeValue();

    public Values getValues(int index);
}
