/*
 * Reads and writes the logging, log path and single sign-on settings of a web component service
 * and reports its request metrics through the AbstractServerAdmin helpers. The log field list is
 * loaded lazily from the stored space-separated string into a LogFieldList and cached in
 * logFields. Callers edit that list in place, and it is turned back into a string only when commit
 * runs. commit writes that string first and then calls the service admin's commit, so field edits
 * go out with the other pending changes.
 */
package com.dranetor.sdk.plugin.admin.wcsadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.plugin.admin.wcsadmin.ILogFields;
import com.dranetor.sdk.plugin.admin.wcsadmin.IWCSAdmin;

class WCSAdminImpl extends AbstractServerAdmin implements IWCSAdmin
{
    /**
     * Stays null until getLogFields finds a stored value, and commit skips writing fields while it
     * is null.
     */
    private ILogFields logFields;

    public void initialize(String _cuid, Object _interfaceAccessor, String _profName, IInfoObject _info) throws SDKException
    {
        super.initialize(_cuid, _interfaceAccessor, _profName, _info);
        initServiceAdmin("WCSAdmin");


    }

    public boolean isLoggingEnabled() throws SDKException
    {
        return getBoolProp(WCSAdminProperties.loggingPropId);
    }

    public void setLoggingEnabled(boolean enable) throws SDKException
    {
        // Shared Boolean constants are passed rather than a freshly boxed value.
        getServiceAdmin().setServerProperty(WCSAdminProperties.loggingPropId, enable ? Boolean.TRUE : Boolean.FALSE);
    }

    public String getLogPath() throws SDKException
    {
        return getStringProp(WCSAdminProperties.logPathPropId);
    }

    public void setLogPath(String logPath) throws SDKException
    {
        getServiceAdmin().setServerProperty(WCSAdminProperties.logPathPropId, logPath);
    }

    public boolean isSingleSignOn() throws SDKException
    {
        return getBoolProp(WCSAdminProperties.singleSignOnPropId);
    }

    public void setSingleSignOn(boolean enable) throws SDKException
    {
        getServiceAdmin().setServerProperty(WCSAdminProperties.singleSignOnPropId, enable ? Boolean.TRUE : Boolean.FALSE);
    }

    public double getAverageBytes() throws SDKException
    {
        return getDoubleMetric(WCSAdminProperties.averageBytesMetric);
    }

    public double getAverageRequestTime() throws SDKException
    {
        return getDoubleMetric(WCSAdminProperties.averageRequestTimeMetric);
    }

    public int getCurrentRequests() throws SDKException
    {
        return getIntMetric(WCSAdminProperties.currentRequestsMetric);
    }

    public double getTotalBytes() throws SDKException
    {
        return getDoubleMetric(WCSAdminProperties.totalBytesMetric);
    }

    public int getTotalRequests() throws SDKException
    {
        return getIntMetric(WCSAdminProperties.totalRequestsMetric);
    }

    public double getTotalTime() throws SDKException
    {
        return getDoubleMetric(WCSAdminProperties.totalTimeMetric);
    }

    public void commit() throws SDKException
    {
        // Fields that were never loaded are not written, so a commit without a prior getLogFields
        // leaves the stored list as it was.
        if (logFields != null)
        {
            getServiceAdmin().setServerProperty(WCSAdminProperties.logFieldsPropId, logFields.toString());
        }
        getServiceAdmin().commit();
    }

    public ILogFields getLogFields() throws SDKException
    {
        // Later calls return the cached list, so edits made through it are kept until commit, and
        // the list is not reloaded even if the server value changes.
        if (logFields == null)
        {
            String fields = getStringProp(WCSAdminProperties.logFieldsPropId);
            // When the property has no value, the method returns null and the next call tries
            // again.
            if (fields != null)
                logFields = new LogFieldList(fields);
        }
        return logFields;
    }
}
