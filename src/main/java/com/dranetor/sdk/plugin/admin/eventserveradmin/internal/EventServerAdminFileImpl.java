/*
 * Holds one monitored-file entry, copied once from its property bag at construction. The filename
 * and last-notified time are read using key names from EventServerAdminConstants.
 */
package com.dranetor.sdk.plugin.admin.eventserveradmin.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.admin.eventserveradmin.IEventServerAdminFile;

import java.util.Date;

/**
 * An implementation of IEventServerAdminFile defined as a struct with getters.
 *
 * @see IEventServerAdminFile
 */
class EventServerAdminFileImpl implements IEventServerAdminFile
{
    private String filename;
    private Date lastNotifiedTime;

    /* package */EventServerAdminFileImpl(PropertyBag bag)
    {
    	// Values are read eagerly, so later changes to the bag do not show through the getters.
    	filename = bag.getString(EventServerAdminConstants.filename);
        lastNotifiedTime = bag.getDate(EventServerAdminConstants.lastNotifiedTime);
    }

	public String getFilename()
	{
		return filename;
	}

	public Date getLastNotifiedTime()
	{
		return lastNotifiedTime;
	}


}
