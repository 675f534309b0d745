/*
 * Administers an event server: initialize binds the service admin as "EventServerAdmin", the poll
 * time is read by property id and set through the service admin, and commit forwards to that same
 * service admin. The hostname, event count and monitored-file list come from metrics. The file
 * list is parsed from URI-formatted text into one entry object per nested bag.
 */
package com.dranetor.sdk.plugin.admin.eventserveradmin.internal;

import com.dranetor.celib.exception.CelibException;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.plugin.admin.eventserveradmin.IEventServerAdmin;
import com.dranetor.sdk.plugin.admin.eventserveradmin.IEventServerAdminFile;

/**
 * Implementation of IEventServerAdmin
 *
 * @see IEventServerAdmin
 */
class EventServerAdminImpl extends AbstractServerAdmin implements IEventServerAdmin
{
	EventServerAdminImpl()
	{
		// do nothing
	}

	public void initialize(String cuid, Object connectionInfoObj,
			String user, IInfoObject data )
		throws SDKException
	{
		super.initialize(cuid, connectionInfoObj, user, data);
		initServiceAdmin("EventServerAdmin");
	}

	public int getFilePollTime() throws SDKException
	{
		// Uses the id registered in EventServerAdminConstants, the same id the setter writes.
		return getIntProp( EventServerAdminConstants.filePollTimeId);
	}

	public void setFilePollTime(int pollFreq) throws SDKException
	{
		getServiceAdmin().setServerProperty(EventServerAdminConstants.filePollTimeId, new Integer(pollFreq));
	}

	public String getHostname() throws SDKException
	{
		return getStringMetric(EventServerAdminConstants.hostname);
	}

	public IEventServerAdminFile[] getListFileMonitored() throws SDKException
	{
		String value = getStringMetric(EventServerAdminConstants.listFileMonitored);
		// A missing metric returns null, not an empty array.
		if (value != null)
		{
			com.dranetor.celib.uri.URI uri = null;
			try
			{
				uri = new com.dranetor.celib.uri.StringURI(value);
			}
			catch ( CelibException ex )
			{
				throw new SDKException.URIFormat(value, ex);
			}
			// Entries sit under "FileEventList", keyed by Integer 0 to size minus 1.
			PropertyBag bag = uri.getProperties().getPropertyBag(EventServerAdminConstants.fileEventList);
			IEventServerAdminFile[] fileList = new IEventServerAdminFile[bag.size()];
			for (int i = 0; i < fileList.length; i++)
			{
				PropertyBag fileBag = bag.getPropertyBag(new Integer(i));
				fileList[i] = new EventServerAdminFileImpl(fileBag);
			}
			return fileList;
		}
		else

		return null;
	}

	public int getEvents() throws SDKException
	{
		return getIntMetric(EventServerAdminConstants.numOfEvents);
	}

	public void commit() throws SDKException
	{
		// Forwards to the service admin that setFilePollTime writes through.
		getServiceAdmin().commit();
	}


}
