package com.dranetor.sdk.plugin.desktop.report.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.report.ReportAdd;

import java.io.IOException;

/**
 * Reads a report file's properties in this process through the report engine, the same way the
 * external report add program does.
 */
class ReportAddReader implements ReportPropertyHolder
{
    private PropertyBag bag;

    public void configure(String reportFile, boolean enabledThumbnail, boolean genReport)
    {
        try
        {
            bag = ReportAdd.read(reportFile, enabledThumbnail, false, genReport);
        }
        catch (IOException e)
        {
            throw new SDKRuntimeException("Cannot read the report " + reportFile + ": " + e.getMessage(), e);
        }
    }

    public PropertyBag getPropertyBag()
    {
        return bag;
    }
}
