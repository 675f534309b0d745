package com.dranetor.sdk.plugin.desktop.report.internal;

import com.dranetor.celib.properties.PropertyBag;

/**
 * Object that exposes its properties as a PropertyBag and can be configured for a platform and
 * read mode.
 */
public interface ReportPropertyHolder
{
	/* Sets up this object's properties for the given platform and read options. */
	public void configure(String SIapp_platform, boolean readMode, boolean fullPropsReq);

	/**
	 * Get the property set for this object
	 * 
	 * @return the result of the call 
	 */
	public PropertyBag getPropertyBag();

}
