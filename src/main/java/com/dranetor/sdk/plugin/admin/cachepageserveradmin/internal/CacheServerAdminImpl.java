/*
 * Exposes a cache server's administration settings and monitoring values on top of the page server
 * admin base. initialize binds the service admin under the name "CacheServerAdmin", and every
 * setter writes through that service admin by property id. The "Update" getters read the same
 * configurable property ids, while the plain getters read live metrics by name.
 * getPageServerConnection turns a URI-formatted metric into an array of connection objects, one
 * per nested property bag.
 */
package com.dranetor.sdk.plugin.admin.cachepageserveradmin.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.plugin.admin.cachepageserveradmin.ICacheServerAdmin;
import com.dranetor.sdk.plugin.admin.cachepageserveradmin.IPageServerConnection;

/**
  * Represents the administration object for a CacheServer.
  */
class CacheServerAdminImpl extends PageServerAdminImpl implements ICacheServerAdmin
{
	/* package */CacheServerAdminImpl()
	{
	}

/////////////////////////////////////////////////////
//
// Abstract Impl (From AbstractServerAdmin)
//
/////////////////////////////////////////////////////

	public void initialize(String cuid, Object connectionInfoObj,
			String user, IInfoObject data)
		throws SDKException
	{
		// The base class stores the connection data before the service admin is set up, so this
		// order is kept.
		super.initialize(cuid, connectionInfoObj, user, data);
		initServiceAdmin("CacheServerAdmin");
	}

/////////////////////////////////////////////////////
//
// Cache Server Admin Impl
//
/////////////////////////////////////////////////////

	public int getCacheSizeUpdate() throws SDKException
	{
		// Reads the configurable setting by property id; getCacheSize below reads the server's
		// reported metric instead.
		return getIntProp( PageServerProperties.cacheSizePropId );
	}

	public void setCacheSizeUpdate(int anInt) throws SDKException
	{
		getServiceAdmin().setServerProperty(
				PageServerProperties.cacheSizePropId, new Integer( anInt ) );
	}

	public int getRefreshUpdate() throws SDKException
	{
		return getIntProp( PageServerProperties.refreshPropId );
	}

	public void setRefreshUpdate(int anInt) throws SDKException
	{
		getServiceAdmin().setServerProperty(
				PageServerProperties.refreshPropId, new Integer( anInt ) );
	}

	public boolean isDbAlwaysHitOnRefreshUpdate() throws SDKException
	{
		// The flag is stored as text, so any value other than "true" in any letter case gives
		// false, and so does a missing value.
		return "true".equalsIgnoreCase(getStringProp(PageServerProperties.refreshAlwaysHitsDbPropId ));
	}

	public void setDbAlwaysHitOnRefreshUpdate(boolean aBool) throws SDKException
	{
		// Writing the literal strings "true" and "false" keeps the value readable by the
		// case-insensitive check in the getter.
		getServiceAdmin().setServerProperty(
				PageServerProperties.refreshAlwaysHitsDbPropId, aBool ? "true" : "false" );
	}

/////////////////////////////////////////////////////
//
// Read Only properties
//
/////////////////////////////////////////////////////

	public int getCacheSize() throws SDKException
	{
		return getIntMetric( "CacheSize" );
	}

	public int getRefresh() throws SDKException
	{
		return getIntMetric( "Refresh" );
	}

	public boolean isDbAlwaysHitOnRefresh() throws SDKException
	{
		return "true".equalsIgnoreCase(getStringMetric( "RefreshAlwaysHitsDb" ));
	}

	public long getDriveSpaceUsed() throws SDKException
	{
		String driveSpaceUsed = getStringMetric( "DriveSpaceUsed" );
		// A missing metric yields 0. Text that is not a valid long makes Long.parseLong throw
		// NumberFormatException.
		return driveSpaceUsed == null ? 0 : Long.parseLong( driveSpaceUsed );
	}

	public double getHitRate() throws SDKException
	{
		return getDoubleMetric( "HitRt" );
	}

	public IPageServerConnection[] getPageServerConnection()
		throws SDKException
	{
		String connections = getStringMetric( "PgSvrDesc" );
		// A missing metric returns null rather than an empty array, so callers must check for
		// null.
		if ( connections != null )
		{
			com.dranetor.celib.uri.URI uri = null;
			try
			{
				uri = new com.dranetor.celib.uri.StringURI( connections );
			}
			catch ( com.dranetor.celib.exception.CelibException ex )
			{
				// A parse failure is rethrown as an SDK exception that carries the raw string.
				throw new SDKException.URIFormat(connections, ex);
			}

			// The connection list sits in a nested bag named "LstPS", whose entries are keyed by
			// Integer index.
			PropertyBag properties = uri.getProperties().getPropertyBag(
					"LstPS");

			IPageServerConnection[] serviceInfo =
				new IPageServerConnection[ properties.size() ];

			// Indexes run from 0 to size minus 1. For example, a bag of size 3 is read at keys 0,
			// 1 and 2.
			for ( int i=0; i<serviceInfo.length; i++ )
			{
				PropertyBag bag =
					properties.getPropertyBag( new Integer( i ) );
				serviceInfo[i] = new PageServerConnection(bag);
			}

			return serviceInfo;
		}
		else
		{
			return null;
		}
	}
}
