/*
 * A range is two single values, from and to, each bound with its own not-available and included
 * flags; none of these methods declares SDKException.
 */
package com.dranetor.sdk.plugin.desktop.common;

/**
 * A range value of a report parameter.
 */
public interface IReportParameterRangeValue extends IReportParameterValue {

    IReportParameterSingleValue getFromValue();

    boolean isLowerBoundNotAvailable();

    void setLowerBoundNotAvailable(boolean unavailable);

    boolean isUpperBoundNotAvailable();

    void setUpperBoundNotAvailable(boolean unavailable);

    boolean isLowerBoundIncluded();

    void setLowerBoundIncluded(boolean included);

    boolean isUpperBoundIncluded();

    void setUpperBoundIncluded(boolean included);

    IReportParameterSingleValue getToValue();
}
