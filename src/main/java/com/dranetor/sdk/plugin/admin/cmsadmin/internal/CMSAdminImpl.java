/*
 * Exposes a CMS server's cluster, job, licence, user and static build and database information as
 * read-only monitoring metrics. initialize binds the service admin as "APSAdmin", which serves
 * both the CMS and the APS interfaces. Each getter turns a PropertyIDs constant into a metric name
 * with idToName and reads it as an int or a string. Each APS getter forwards to its CMS
 * counterpart, so both interfaces read the same metric.
 */
package com.dranetor.sdk.plugin.admin.cmsadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.plugin.admin.apsadmin.IAPSAdmin;
import com.dranetor.sdk.plugin.admin.cmsadmin.ICMSAdmin;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * The CMS server administrator class, also serving the older APS interface.
 */
class CMSAdminImpl extends AbstractServerAdmin implements ICMSAdmin, IAPSAdmin
{
	/**
	 * Delimiter between cluster member names in the cluster members metric.
	 */
	private static final String separator = ";";
	CMSAdminImpl()
	{
	}

	public void initialize(String cuid, Object connectionInfoObj,
			String user, IInfoObject data )
		throws SDKException
	{
		super.initialize(cuid, connectionInfoObj, user, data);
		// The service name is "APSAdmin" even though this class also implements the CMS interface.
		initServiceAdmin("APSAdmin");
	}


///////////////////////////////////////
//
// getters for cluster information
//
///////////////////////////////////////
	public String[] getClusterMembers() throws SDKException
	{
		String sVal = getStringMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_CLUSTER_MEMBERS));

		// Unlike the string getters below, a missing cluster metric throws instead of returning
		// null.
		if (sVal == null)
		{
			throw new SDKException.PropertyNotFound(
				"SI_MONITOR_CLUSTER_MEMBERS" );
		}
		// StringTokenizer drops empty tokens, so "a;;b;" yields exactly {"a", "b"}.
		StringTokenizer st = new StringTokenizer(sVal, separator);
		ArrayList arrList = new ArrayList();
		while (st.hasMoreTokens())
		{
			arrList.add(st.nextToken());
		}
		String[] returnVal = new String[arrList.size()];
		// The array is presized to the list's length, so toArray fills and returns that same
		// array.
		return (String[]) arrList.toArray(returnVal);
	}



///////////////////////////////////////
//
// getters for Job Counters
//
///////////////////////////////////////
	public int getFailedJobs() throws SDKException
	{
		// The job counters are current metric values and cannot be written through this class.
		return getIntMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_JOB_COUNT_FAILED_JOBS));
	}

	public int getPendingJobs() throws SDKException
	{
		return getIntMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_JOB_COUNT_PENDING_JOBS));
	}

	public int getRunningJobs() throws SDKException
	{
		return getIntMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_JOB_COUNT_RUNNING_JOBS));
	}

	public int getSuccessJobs() throws SDKException
	{
		return getIntMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_JOB_COUNT_SUCCESS_JOBS));
	}

	public int getWaitingJobs() throws SDKException
	{
		return getIntMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_JOB_COUNT_WAITING_JOBS));
	}

///////////////////////////////////////
//
// getters for licensing information
//
///////////////////////////////////////
	public int getLicensesConcurrent() throws SDKException
	{
	// The licence counts are read as int metrics and are not cached, so each call reads the metric
	// again.
	return getIntMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_LICENSES_CONCURRENT));
	}

	public int getLicensesNamedUsers() throws SDKException
	{
		return getIntMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_LICENSES_NAMED_USERS));
	}

	public int getLicensesProcessors() throws SDKException
	{
		return getIntMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_LICENSES_PROCESSORS));
	}

///////////////////////////////////////
//
// getters for Static data
//
///////////////////////////////////////
	public String getCMSBuildDate() throws SDKException
	{
		// The string metrics may return null when the server does not report them.
		return getStringMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_STATIC_APSBUILD_DATE));
	}

	public String getCMSDatabaseName() throws SDKException
	{
		return getStringMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_STATIC_APSDATABASE_NAME));
	}

	public String getCMSDatabaseServerName() throws SDKException
	{
		return getStringMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_STATIC_APSDATABASE_SERVER_NAME));
	}

	public String getCMSDatabaseUserName() throws SDKException
	{
		return getStringMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_STATIC_APSDATABASE_USER_NAME));
	}

	public String getCMSDataSourceName() throws SDKException
	{
		return getStringMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_STATIC_APSDATA_SOURCE_NAME));

	}

	public String getCMSPrivateBuildNumber() throws SDKException
	{
		return getStringMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_STATIC_APSPRIVATE_BUILD_NUMBER));
	}

	public String getCMSProductVersion() throws SDKException
	{
		return getStringMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_STATIC_APSPRODUCT_VERSION));
	}

	public String getCMSResourceVersion() throws SDKException
	{
		return getStringMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_STATIC_APSRESOURCE_VERSION));
	}

///////////////////////////////////////
//
// getters for User Counters
//
///////////////////////////////////////
	public int getUserConnectedConcurrent() throws SDKException
	{
		return getIntMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_USER_COUNT_CONNECTED_CONCURRENT));
	}

	public int getUserConnectedNamedUsers() throws SDKException
	{
		return getIntMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_USER_COUNT_CONNECTED_NAMED_USERS));
	}

	public int getUserExistingConcurrent() throws SDKException
	{
		return getIntMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_USER_COUNT_EXISTING_CONCURRENT));
	}

	public int getUserExistingNamedUsers() throws SDKException
	{
		return getIntMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_USER_COUNT_EXISTING_NAMED_USERS));
	}

	public int getUserTokenConnections() throws SDKException
	{
		return getIntMetric(PropertyIDs.idToName(PropertyIDs.SI_MONITOR_USER_COUNT_TOKEN_CONNECTIONS));
	}

///////////////////////////////////////
//
// APS API calls. Forward to CMS
//
///////////////////////////////////////

	public String getAPSBuildDate() throws SDKException
	{
		// The APS interface method names map one-to-one onto the CMS getters.
		return getCMSBuildDate();
	}

	public String getAPSDatabaseName() throws SDKException
	{
		return getCMSDatabaseName();
	}

	public String getAPSDatabaseServerName() throws SDKException
	{
		return getCMSDatabaseServerName();
	}

	public String getAPSDatabaseUserName() throws SDKException
	{
		return getCMSDatabaseUserName();
	}

	public String getAPSDataSourceName() throws SDKException
	{
		return getCMSDataSourceName();
	}

	public String getAPSPrivateBuildNumber() throws SDKException
	{
		return getCMSPrivateBuildNumber();
	}

	public String getAPSProductVersion() throws SDKException
	{
		return getCMSProductVersion();
	}

	public String getAPSResourceVersion() throws SDKException
	{
		return getCMSResourceVersion();
	}
}
