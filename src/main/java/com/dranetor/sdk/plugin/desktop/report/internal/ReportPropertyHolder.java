package com.dranetor.sdk.plugin.desktop.report.internal;

import com.dranetor.celib.properties.PropertyBag;

/**
 * Object that reads a report file's properties and exposes them as a PropertyBag.
 */
public interface ReportPropertyHolder
{
	/* Reads the properties of the given report file, with a thumbnail and as a new report file when asked. */
	public void configure(String reportFile, boolean enabledThumbnail, boolean genReport);

	/**
	 * Get the property set for this object
	 * 
	 * @return the result of the call 
	 */
	public PropertyBag getPropertyBag();

}
