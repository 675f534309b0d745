/*
 * Exposes one server service's settings and run-time counters as typed getters and setters built
 * on AbstractServerAdmin. Reads go through the inherited getBoolProp, getIntProp and getIntMetric
 * helpers, keyed by the property IDs and metric names in ReportAppServerAdminProperties. Writes go
 * to the object returned by getServiceAdmin through setServerProperty, and commit forwards to that
 * same object's commit. The only call to initServiceAdmin is in initialize. Each boolean setting
 * has both a get form and an is form, and the get form just calls the is form.
 */
package com.dranetor.sdk.plugin.admin.reportappserveradmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.plugin.admin.reportappserveradmin.IReportAppServerAdmin;

/**
 * Integer settings are boxed as Integer before they are written, while boolean settings are passed
 * as they are.
 */
public class ReportAppServerAdmin extends AbstractServerAdmin implements IReportAppServerAdmin
{
    /**
     * Package-private, so instances come from ReportAppServerAdminFactory in this package. A new
     * object still needs initialize before the other methods are used.
     */
    ReportAppServerAdmin()
    {

    }

    public void initialize(String name, Object value, String type, IInfoObject serverInfo) throws SDKException
    {
        super.initialize(name, value, type, serverInfo);
        // The service name here is the same text held in
        // ReportAppServerAdminProperties.serviceName, so a rename must change both.
        initServiceAdmin("ReportAppServerAdmin");
    }

    /**
     * Kept alongside isAutoDBDisconnect so that both getter spellings give the same answer.
     */
    public boolean getAutoDBDisconnect() throws SDKException
    {
        return isAutoDBDisconnect();
    }

    public boolean isAutoDBDisconnect() throws SDKException
    {
        // The stored flag is the negation of this setting, so a stored true (no automatic
        // disconnect) is reported as false.
        return !getBoolProp(ReportAppServerAdminProperties.noAutoDisconnect);
    }

    public void setAutoDBDisconnect(boolean autoDBDisconnect) throws SDKException
    {
        // Writes the inverse to keep the pairing with isAutoDBDisconnect. For example,
        // setAutoDBDisconnect(true) stores false, and a stored false reads back as true.
        getServiceAdmin().setServerProperty(ReportAppServerAdminProperties.noAutoDisconnect, autoDBDisconnect ? false : true);
    }

    public int getAgentTimeoutMins() throws SDKException
    {
        // Read and written as a plain int through the same property ID, so the getter and setter
        // need no unit conversion between them.
        return getIntProp(ReportAppServerAdminProperties.userInactivityTimeout);
    }

    public void setAgentTimeoutMins(int agentTimeoutMins) throws SDKException
    {
        // No range check is made here, so zero or negative values are passed on unchanged.
        getServiceAdmin().setServerProperty(ReportAppServerAdminProperties.userInactivityTimeout, new Integer(agentTimeoutMins));
    }

    public boolean getEnableAsyncQuery() throws SDKException
    {
        return isEnableAsyncQuery();
    }

    public boolean isEnableAsyncQuery() throws SDKException
    {
        return getBoolProp(ReportAppServerAdminProperties.asyncSql);
    }

    public void setEnableAsyncQuery(boolean enableAsyncQuery) throws SDKException
    {
        // Unlike the integer setters, the boolean is handed over without explicit boxing.
        getServiceAdmin().setServerProperty(ReportAppServerAdminProperties.asyncSql, enableAsyncQuery);
    }

    public boolean getEnablePushDownGroupBy() throws SDKException
    {
        return isEnablePushDownGroupBy();
    }

    public boolean isEnablePushDownGroupBy() throws SDKException
    {
        return getBoolProp(ReportAppServerAdminProperties.groupByOnServer);
    }

    public void setEnablePushDownGroupBy(boolean enablePushDownGroupBy) throws SDKException
    {
        getServiceAdmin().setServerProperty(ReportAppServerAdminProperties.groupByOnServer, enablePushDownGroupBy);
    }

    public boolean getEnableSelectDistinctRecords() throws SDKException
    {
        return isEnableSelectDistinctRecords();
    }

    public boolean isEnableSelectDistinctRecords() throws SDKException
    {
        return getBoolProp(ReportAppServerAdminProperties.selectDistinct);
    }

    public void setEnableSelectDistinctRecords(boolean enableSelectDistinctRecords) throws SDKException
    {
        getServiceAdmin().setServerProperty(ReportAppServerAdminProperties.selectDistinct, enableSelectDistinctRecords);
    }

    public int getMaxNumOfRecords() throws SDKException
    {
        return getIntProp(ReportAppServerAdminProperties.maxRecords);
    }

    public void setMaxNumOfRecords(int _maxNumOfRecords) throws SDKException
    {
        // No bounds check is made, so any int, including 0 or a negative value, is written as the
        // record limit.
        getServiceAdmin().setServerProperty(ReportAppServerAdminProperties.maxRecords, new Integer(_maxNumOfRecords));
    }

    public int getMaxReportJobs() throws SDKException
    {
        return getIntProp(ReportAppServerAdminProperties.maxReportJobs);
    }

    public void setMaxReportJobs(int _maxReportJobs) throws SDKException
    {
        getServiceAdmin().setServerProperty(ReportAppServerAdminProperties.maxReportJobs, new Integer(_maxReportJobs));
    }

    public int getMinutesBetweenDBRefresh() throws SDKException
    {
        // Reads the property defined from the name Refresh, the same ID that
        // setMinutesBetweenDBRefresh writes.
        return getIntProp(ReportAppServerAdminProperties.refresh);
    }

    public void setMinutesBetweenDBRefresh(int minutes) throws SDKException
    {
        getServiceAdmin().setServerProperty(ReportAppServerAdminProperties.refresh, new Integer(minutes));
    }

    public int getNumOfBrowsingRecords() throws SDKException
    {
        return getIntProp(ReportAppServerAdminProperties.recordsToBrowse);
    }

    public void setNumOfBrowsingRecords(int numOfBrowsingRecords) throws SDKException
    {
        getServiceAdmin().setServerProperty(ReportAppServerAdminProperties.recordsToBrowse, new Integer(numOfBrowsingRecords));
    }

    public int getRowsetBatchSize() throws SDKException
    {
        return getIntProp(ReportAppServerAdminProperties.recordsPerBatch);
    }

    public void setRowsetBatchSize(int rowsetBatchSize) throws SDKException
    {
        getServiceAdmin().setServerProperty(ReportAppServerAdminProperties.recordsPerBatch, new Integer(rowsetBatchSize));
    }

    public boolean getUseInprocAgent() throws SDKException
    {
        return isUseInprocAgent();
    }

    public boolean isUseInprocAgent() throws SDKException
    {
        // The value is returned as read, with no inversion, unlike the auto-disconnect setting.
        return getBoolProp(ReportAppServerAdminProperties.runAgentAsDll);
    }

    public void setUseInprocAgent(boolean flag) throws SDKException
    {
        getServiceAdmin().setServerProperty(ReportAppServerAdminProperties.runAgentAsDll, flag);
    }

    public int getCurrentAgentCount() throws SDKException
    {
        // Metrics are looked up by string name through getIntMetric rather than by a defined
        // property ID, and none of them has a setter.
        return getIntMetric(ReportAppServerAdminProperties.currentAgentThreadCountMetric);
    }

    public int getCurrentDocumentCount() throws SDKException
    {
        return getIntMetric(ReportAppServerAdminProperties.currentDocCountMetric);
    }

    public int getTotalAgentCount() throws SDKException
    {
        return getIntMetric(ReportAppServerAdminProperties.totalAgentThreadCountMetric);
    }

    public int getTotalDocumentCount() throws SDKException
    {
        return getIntMetric(ReportAppServerAdminProperties.totalDocCountMetric);
    }

    public void commit() throws SDKException
    {
        // Delegates to the service admin, the same object that received the values passed to the
        // setters above.
        getServiceAdmin().commit();
    }
}
