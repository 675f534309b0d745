/*
 * Describes one report parameter, mostly as read-only state: its current and default value lists,
 * prompt text, value bounds, grouping, and flags for the kinds of values it accepts. The
 * prompt-on-demand-viewing flag is the only one with a setter. The dynamic cascade prompt
 * accessors can throw SDKException.
 */
package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.report.data.ParameterField;

import java.util.Locale;

public interface IReportParameter {

    /**
     * Codes 0 to 6 for the kind of value a parameter holds.
     */
    public interface ReportVariableValueType {
        int NUMBER = 0;
        int CURRENCY = 1;
        int BOOLEAN = 2;
        int DATE = 3;
        int TIME = 4;
        int DATE_TIME = 5;
        int STRING = 6;
    }

    /**
     * Ordering codes 0 to 4 for a parameter's pick list, where 0 means no sorting.
     */
    public interface ParameterPickListSortMethod {
        int NoSort = 0;
        int AlphanumericAscending = 1;
        int AlphanumericDescending = 2;
        int NumericAscending = 3;
        int NumericDescending = 4;
    }

    public IReportParameterValues getCurrentValues();

    public IReportParameterValues getDefaultValues();

    public boolean isEditingDisallowed();

    public String getEditMask();

    public boolean isExclusiveGroupEnabled();

    public boolean isMultipleValuesEnabled();

    public boolean isNullValueEnabled();

    public boolean isRangeLimitEnabled();

    public boolean isShowDescriptionOnlyEnabled();

    public boolean isSortBasedOnDescEnabled();

    public int getGroupNumber();

    public boolean isCurrentValueSet();

    public boolean isDefaultValueSet();

    /**
     * Bounds are returned as Object, so callers must cast them.
     */
    public Object getMaximumValue();

    public Object getMinimumValue();

    public ParameterField getParameterField();

    public String getParameterName();

    public boolean isPartOfGroup();

    public boolean isPromptOnDemandViewing();

    public void setPromptOnDemandViewing(boolean b);

    public String getPrompt();

    public String getReportName();

    public boolean isDiscreteValueSupported();

    public boolean isRangeValueSupported();

    /**
     * Takes a Locale so the display string can depend on it.
     */
    public String getValueDisplayString(Locale l);

    public int getValueType();

    public boolean isInUse();

    public boolean isDynamicCascadePromptAvailable();

    public byte[] getDynamicCascadePromptData() throws SDKException;

    public String getDynamicCascadePromptGroupID() throws SDKException;
}
