/*
 * Keeps report refresh options as an int bit mask that is read once from a property and written
 * back to it after every change.
 */
package com.dranetor.sdk.plugin.desktop.report.internal;

import com.dranetor.celib.convert.IntegerParser;
import com.dranetor.sdk.plugin.desktop.common.IReportRefreshOptions;
import com.dranetor.sdk.properties.IProperty;

class ReportRefreshOptions implements IReportRefreshOptions
{
    static final Integer allOptions = IntegerParser.valueOf(-2);//0xfffffffe
    private int options;
    private IProperty property;

    ReportRefreshOptions(IProperty property)
    {
        this.property = property;
        options = ((Integer) this.property.getValue()).intValue();
    }

    int getOptions()
    {
        return options;
    }

    public void addOption(int option)
    {
        // OR sets only the given bits and leaves the others unchanged. The property is rewritten
        // at once, so it always matches the mask.
        options |= option;
        property.setValue(IntegerParser.valueOf(options));
    }

    public void removeOption(int option)
    {
        options &= ~option;
        property.setValue(IntegerParser.valueOf(options));
    }

    public boolean isOptionEnabled(int option)
    {
        // -1 is treated as a whole mask and returns true only when every bit is set. Any other
        // option returns true if it shares at least one bit with the mask, so mask 6 with option 2
        // returns true.
        if (option == -1)
        {
            return options == -1;
        }
        else
        {
            return (options & option) != 0;
        }
    }
}
