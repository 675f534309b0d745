/*
 * Represents a report parameter range as a property set that holds an options bitmask and two
 * nested property sets for the lower and upper ends. Each end is wrapped in a ReportParameterValue
 * at construction. The bound flags are read from and written to the options property on every
 * call, so no flag state is cached here. getParameterFieldValue and makeDisplayString combine the
 * two ends and the flags into a typed range object or a bracketed display string.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.report.data.ParameterFieldRangeValue;
import com.dranetor.sdk.occa.report.data.ParameterFieldValue;
import com.dranetor.sdk.occa.report.data.RangeValueBoundType;
import com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue;
import com.dranetor.sdk.plugin.desktop.common.IReportParameterSingleValue;
import com.dranetor.sdk.plugin.desktop.common.IReportParameterValue;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Locale;

/**
 * Implementation of <tt>IReportParameterRangeValue</tt> interface.
 */
class ParameterRangeValue implements IReportParameterRangeValue, IReportParameterValue
{
    // OPTIONS constants
    private static final int FLAG_NULL                  = 0x0001;
    /**
     * Bits of the SI_OPTIONS integer. The exclusive flags are the inverse of the included getters
     * and setters, so a cleared bit means an included bound.
     */
    private static final int FLAG_UPPER_EXCLUSIVE       = 0x0002;
    private static final int FLAG_LOWER_EXCLUSIVE       = 0x0004;
    /**
     * When an unavailable bit is set, the bound is reported as noBound and its value is left out
     * of the display string, whatever the exclusive bit says.
     */
    private static final int FLAG_UPPER_UNAVAILABLE     = 0x0008;
    private static final int FLAG_LOWER_UNAVAILABLE     = 0x0010;
    
    // properties
    private final IProperties properties;
    private final int parameterIndex;
    
    // from & to values
    private IReportParameterSingleValue fromValue;
    private IReportParameterSingleValue toValue;

    /**
     * Zero clears every flag: both bounds included and available, and the range not null.
     */
    private static final Integer DEFAULT_OPTIONS = new Integer(0);

    /**
     * With allocateNew true, fresh options and end entries are written first; with false, SI_MIN
     * and SI_MAX must already hold property sets. In both cases the same index and allocateNew are
     * passed to both end values.
     */
    ParameterRangeValue(IProperties properties, int index, boolean allocateNew)
    {
        this.properties = properties;
        parameterIndex = index;
        
        if (allocateNew)
            initializeProperties(properties);
       
        // An SI_MIN entry with a null value throws PropertyNotFound, and SI_MAX is checked the
        // same way, so a constructed range always has both ends.
        IProperties fromProps = (IProperties) properties.getProperty(PropertyIDs.SI_MIN).getValue();
        if (fromProps != null)
            fromValue = new ReportParameterValue(fromProps, index, allocateNew);
        else
            throw new SDKRuntimeException.PropertyNotFound("SI_MIN");
        
        IProperties toProps = (IProperties) properties.getProperty(PropertyIDs.SI_MAX).getValue();
        if (toProps != null)
            toValue = new ReportParameterValue(toProps, index, allocateNew);
        else
            throw new SDKRuntimeException.PropertyNotFound("SI_MAX");
    }

    
    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IReportParameterValue#getParameterFieldValue(int)
     */
    public ParameterFieldValue getParameterFieldValue(int valueType)
    {
        // Example: a from value of "1", a to value of "5", lower included and upper exclusive,
        // neither unavailable, with value type 0, gives begin 1.0 and end 5.0, an inclusive lower
        // bound and an exclusive upper bound.
        ParameterFieldRangeValue rangeValue = new ParameterFieldRangeValue();
        
        IReportParameterSingleValue fromValue = this.getFromValue();
        IReportParameterSingleValue toValue = this.getToValue();
        
        try
        {
            // A ParseException from the date types arrives as SDKException and is rethrown as the
            // unchecked UnexpectedValue carrying the value type, because this method declares no
            // checked exceptions.
            rangeValue.setBeginValue(TypedObjectFactory.parseValue( fromValue.getValue(), valueType));
            rangeValue.setEndValue(TypedObjectFactory.parseValue(toValue.getValue(), valueType));
        } catch (SDKException e)
        {
            throw new SDKRuntimeException.UnexpectedValue(e.getMessage(), valueType);
        }

        // get the description from the from value
        rangeValue.setDescription(fromValue.getDescription());

        // Unavailability is checked before inclusion, so noBound takes precedence.
        if (isLowerBoundNotAvailable())
            rangeValue.setLowerBoundType(RangeValueBoundType.noBound);
        else if (isLowerBoundIncluded())
            rangeValue.setLowerBoundType(RangeValueBoundType.inclusive);
        else
            rangeValue.setLowerBoundType(RangeValueBoundType.exclusive);

        if (isUpperBoundNotAvailable())
            rangeValue.setUpperBoundType(RangeValueBoundType.noBound);
        else if (isUpperBoundIncluded())
            rangeValue.setUpperBoundType(RangeValueBoundType.inclusive);
        else
            rangeValue.setUpperBoundType(RangeValueBoundType.exclusive);
        
        return rangeValue;
    }
    
    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue#getFromValue()
     */
    public IReportParameterSingleValue getFromValue()
    {
        return fromValue;
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue#isLowerBoundNotAvailable()
     */
    public boolean isLowerBoundNotAvailable()
    {
        return hasOption(FLAG_LOWER_UNAVAILABLE);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue#setLowerBoundNotAvailable(boolean)
     */
    public void setLowerBoundNotAvailable( boolean unavailable )
    {
        setOption(FLAG_LOWER_UNAVAILABLE, unavailable);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue#isUpperBoundNotAvailable()
     */
    public boolean isUpperBoundNotAvailable()
    {
        return hasOption(FLAG_UPPER_UNAVAILABLE);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue#setUpperBoundNotAvailable(boolean)
     */
    public void setUpperBoundNotAvailable( boolean unavailable )
    {
        setOption(FLAG_UPPER_UNAVAILABLE, unavailable);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue#isLowerBoundIncluded()
     */
    public boolean isLowerBoundIncluded()
    {
        return !hasOption(FLAG_LOWER_EXCLUSIVE);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue#setLowerBoundIncluded(boolean)
     */
    public void setLowerBoundIncluded( boolean included )
    {
        setOption(FLAG_LOWER_EXCLUSIVE, !included);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue#isUpperBoundIncluded()
     */
    public boolean isUpperBoundIncluded()
    {
        return !hasOption(FLAG_UPPER_EXCLUSIVE);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue#setUpperBoundIncluded(boolean)
     */
    public void setUpperBoundIncluded( boolean included )
    {
        setOption(FLAG_UPPER_EXCLUSIVE, !included);        
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue#isNull()
     */
    public boolean isNull()
    {
        return hasOption(FLAG_NULL);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue#setNull(boolean)
     */
    public void setNull( boolean bnull )
    {
        setOption(FLAG_NULL, bnull);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue#getToValue()
     */
    public IReportParameterSingleValue getToValue()
    {
        return toValue;
    }
    
    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue#makeDisplayString(java.util.Locale)
     */
    public String makeDisplayString(Locale locale)
    {
        // Example: lower included at "1" and upper exclusive at "5" gives "[1..5)"; with the lower
        // end unavailable and the upper end included it gives "(..5]". Each end's text comes from
        // that value's makeDisplayString for the given locale.
        StringBuffer buffer = new StringBuffer();
       
        if (isLowerBoundNotAvailable())
            buffer.append("(");
        else
        {
            if (isLowerBoundIncluded())
                buffer.append("[");
            else
                buffer.append("(");
            
            IReportParameterSingleValue value = (IReportParameterSingleValue)getFromValue();
            buffer.append(value.makeDisplayString(locale));
        }
        
        buffer.append("..");

        
        if (isUpperBoundNotAvailable())
            buffer.append(")");
        else
        {
            IReportParameterSingleValue value = (IReportParameterSingleValue)getToValue();
            buffer.append(value.makeDisplayString(locale));

            if (isUpperBoundIncluded())
                buffer.append("]");
            else
                buffer.append(")");
        }
        
        return buffer.toString();
    }
    
    /**
     * Writes zeroed options and adds SI_MIN and SI_MAX entries with a null value and the flag
     * shown; the constructor calls this before it reads those entries.
     */
    public static void initializeProperties(IProperties properties)
    {
        properties.setProperty(PropertyIDs.SI_OPTIONS, DEFAULT_OPTIONS);
        properties.add(PropertyIDs.SI_MIN, null, 134217728);
        properties.add(PropertyIDs.SI_MAX, null, 134217728);
    }

    ////////////////
    // helpers
    ///////////////
    private boolean hasOption(int flag)
    {
        // A missing options property reads as all flags clear, the same as DEFAULT_OPTIONS.
        if (properties.getProperty(PropertyIDs.SI_OPTIONS) == null)
            return false;
        
        Integer optionValue = (Integer) properties.getProperty(PropertyIDs.SI_OPTIONS).getValue();
        return (optionValue.intValue() & flag) != 0;
    }
    
    /**
     * Reads, modifies and writes back the whole bitmask, so the other flags keep their values.
     * Example: options 0x0006 with setLowerBoundIncluded(true) clears 0x0004 and leaves 0x0002; a
     * missing property starts from 0.
     */
    private void setOption(int flag, boolean value)
    {
        IProperty optionsProperty = properties.getProperty(PropertyIDs.SI_OPTIONS);
        int optionValue = 0;
        if (optionsProperty == null)
            optionValue = 0;
        else
            optionValue = ((Integer)optionsProperty.getValue()).intValue();
        
        if (value)
            optionValue |= flag;
        else
            optionValue &= ~flag;
        properties.setProperty(PropertyIDs.SI_OPTIONS, new Integer(optionValue));        
        
    }
}
