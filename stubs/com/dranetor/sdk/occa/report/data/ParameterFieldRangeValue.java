/*
 * Stand-in for the report engine's data classes (the engine is not part of this project).
 */
package com.dranetor.sdk.occa.report.data;

/** A range parameter value with the kind of each bound. */
public class ParameterFieldRangeValue extends ParameterFieldValue
{
    private Object beginValue;
    private Object endValue;
    private RangeValueBoundType lowerBoundType;
    private RangeValueBoundType upperBoundType;

    public Object getBeginValue()
    {
        return beginValue;
    }

    public void setBeginValue(Object beginValue)
    {
        this.beginValue = beginValue;
    }

    public void setEndValue(Object endValue)
    {
        this.endValue = endValue;
    }

    public RangeValueBoundType getLowerBoundType()
    {
        return lowerBoundType;
    }

    public void setLowerBoundType(RangeValueBoundType lowerBoundType)
    {
        this.lowerBoundType = lowerBoundType;
    }

    public RangeValueBoundType getUpperBoundType()
    {
        return upperBoundType;
    }

    public void setUpperBoundType(RangeValueBoundType upperBoundType)
    {
        this.upperBoundType = upperBoundType;
    }
}
