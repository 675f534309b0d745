/*
 * Administers a document-processing server in the same way as the cache admin. Pending ...Update
 * properties are keyed by Integer ids, and plain getters read String-named metrics. Setters
 * convert ints to decimal text and booleans to "true" or "false" and write them with
 * setServerProperty. commit() then calls commit on that same service admin. Beyond the shared
 * settings, it manages processing time, prestarted children and lifetime jobs per child. It also
 * reports failed requests and the maximum number of child processes, but has no cache size, hit
 * rate or connection list.
 */
package com.torvevia.sdk.plugin.admin.docprocessingserveradmin.internal;

import com.torvevia.sdk.plugin.admin.docprocessingserveradmin.IDocProcessingProcAdmin;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.enadmin.internal.IInternalAdminService;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * Declares no fields; every member calls an inherited helper or getServiceAdmin() each time it
 * runs.
 */
class DocProcessingProcServerAdmin extends AbstractServerAdmin implements IInternalAdminService,
	IDocProcessingProcAdmin {

    /**
     * The superclass is initialised first, then initServiceAdmin is called with
     * "DocProcessingProcAdmin".
     */
    public void initialize(String serviceName, Object InfoStore, String remotePath,
            IInfoObject serviceIO) throws SDKException {
        super.initialize(serviceName, InfoStore, remotePath, serviceIO);
        initServiceAdmin("DocProcessingProcAdmin");
    }

    /**
     * This is the only method here that calls commit; the setters below only call
     * setServerProperty.
     */
    public void commit() throws SDKException {
        getServiceAdmin().commit();
    }

    public String getDirectoryUpdate() throws SDKException {
        return getStringProp(PropertyKeys.directoryProp);
    }

    public void setDirectoryUpdate(String newValue) throws SDKException {
        getServiceAdmin().setServerProperty(PropertyKeys.directoryProp, newValue);
    }

    public int getMaxThreadsUpdate() throws SDKException {
        return getIntPropFromString(PropertyKeys.maxThreadsProp);
    }

    /**
     * The int is written as its decimal text, e.g. 4 becomes "4", with no range check.
     */
    public void setMaxThreadsUpdate(int newValue) throws SDKException {
        String newValueStr = Integer.toString(newValue);
        getServiceAdmin().setServerProperty(PropertyKeys.maxThreadsProp, newValueStr);
    }

    public int getMaxIdleTimeUpdate() throws SDKException {
        return getIntPropFromString(PropertyKeys.maxIdleTimeProp);
    }

    public void setMaxIdleTimeUpdate(int newValue) throws SDKException {
        String newValueStr = Integer.toString(newValue);
        getServiceAdmin().setServerProperty(PropertyKeys.maxIdleTimeProp, newValueStr);
    }

    public boolean isRefreshAlwaysHitsDBUpdate() throws SDKException {
        return getBoolProp(PropertyKeys.refreshAlwaysHitsDbProp);
    }

    public void setRefreshAlwaysHitsDBUpdate(boolean newValue) throws SDKException {
        getServiceAdmin().setServerProperty(PropertyKeys.refreshAlwaysHitsDbProp,
                newValue ? "true" : "false");
    }

    public int getRefreshUpdate() throws SDKException {
        return getIntPropFromString(PropertyKeys.refreshProp);
    }

    public void setRefreshUpdate(int newValue) throws SDKException {
        String newValueStr = Integer.toString(newValue);
        getServiceAdmin().setServerProperty(PropertyKeys.refreshProp, newValueStr);
    }

    /**
     * The maximum-processing-time property and metric both use the "ProcThreadIdleTime" key.
     */
    public int getMaxProcessingTimeUpdate() throws SDKException {
        return getIntPropFromString(PropertyKeys.procThreadIdleTimeProp);
    }

    public void setMaxProcessingTimeUpdate(int newValue) throws SDKException {
        String newValueStr = Integer.toString(newValue);
        getServiceAdmin().setServerProperty(PropertyKeys.procThreadIdleTimeProp, newValueStr);
    }

    public int getMaxNumPrestartedChildrenUpdate() throws SDKException {
        return getIntPropFromString(PropertyKeys.maxNumPrestartedChildrenProp);
    }

    /**
     * Stored as decimal text like the other int settings, e.g. 2 becomes "2".
     */
    public void setMaxNumPrestartedChildrenUpdate(int newValue) throws SDKException {
        String newValueStr = Integer.toString(newValue);
        getServiceAdmin().setServerProperty(PropertyKeys.maxNumPrestartedChildrenProp,
                newValueStr);
    }

    public int getMaxLifetimeJobsPerChildUpdate() throws SDKException {
        return getIntPropFromString(PropertyKeys.maxLifetimeJobsPerChildProp);
    }

    public void setMaxLifetimeJobsPerChildUpdate(int newValue) throws SDKException {
        String newValueStr = Integer.toString(newValue);
        getServiceAdmin().setServerProperty(PropertyKeys.maxLifetimeJobsPerChildProp, newValueStr);
    }

    public boolean isShareDataUpdate() throws SDKException {
         return getBoolProp(PropertyKeys.shareDataProp);
    }

    /**
     * Written as "true" or "false", the same text form as the refresh boolean setter.
     */
    public void setShareDataUpdate(boolean newValue) throws SDKException {
        getServiceAdmin().setServerProperty(PropertyKeys.shareDataProp, newValue ? "true" : "false");
    }

    /**
     * The plain getters read String-named metrics rather than the Integer property ids used by the
     * setters.
     */
    public String getDirectory() throws SDKException {
        return getStringMetric(PropertyKeys.directoryMetric);
    }
    
    public int getMaxThreads() throws SDKException {
        return getIntMetricAsString(PropertyKeys.maxThreadsMetric);
    }
    
    public int getMaxIdleTime() throws SDKException {
        return getIntMetricAsString(PropertyKeys.maxIdleTimeMetric);
    }

    public boolean isRefreshAlwaysHitsDB() throws SDKException {
        return getBoolMetric(PropertyKeys.refreshAlwaysHitsDbMetric);
    }

    public int getRefresh() throws SDKException {
        return getIntMetricAsString(PropertyKeys.refreshMetric);
    }

    public int getMaxProcessingTime() throws SDKException {
        return getIntMetricAsString(PropertyKeys.procThreadIdleTimeMetric);
    }

    public int getMaxNumPrestartedChildren() throws SDKException {
        return getIntMetricAsString(PropertyKeys.maxNumPrestartedChildrenMetric);
    }

    public int getMaxLifetimeJobsPerChild() throws SDKException {
        return getIntMetricAsString(PropertyKeys.maxLifetimeJobsPerChildMetric);
    }

    public boolean isShareData() throws SDKException {
         return getBoolMetric(PropertyKeys.shareDataMetric);
    }

    /**
     * Connections, queued requests, threads, total requests, bytes transferred, failed requests
     * and maximum child processes have no setters and are read only as metrics.
     */
    public int getConnections() throws SDKException {
        return getIntMetricAsString(PropertyKeys.numConnectionsMetric);
    }

    public int getQueuedRequests() throws SDKException {
        return getIntMetricAsString(PropertyKeys.numQueuedReqsMetric);
    }

    public int getThreads() throws SDKException {
        return getIntMetricAsString(PropertyKeys.numThreadsMetric);
    }

    public int getTotalRequests() throws SDKException {
        return getIntMetricAsString(PropertyKeys.totalReqsMetric);
    }
    
    public int getBytesTransferred() throws SDKException {
        return getIntMetricAsString(PropertyKeys.bytesTransferredMetric);
    }
    
    public String getObjectTypeName() throws SDKException {
        return getStringMetric(PropertyKeys.objectTypeMetric);
    }
    
    public String getObjectDLLName() throws SDKException {
        return getStringMetric(PropertyKeys.objectDllNameMetric);
    }
    
    /**
     * Read from the "TotalReqsFailed" metric, separate from the "TotalReqs" metric behind
     * getTotalRequests.
     */
    public int getFailedRequests() throws SDKException {
        return getIntMetricAsString(PropertyKeys.totalReqsFailedMetric);
    }
    
    public int getMaxChildProcesses() throws SDKException {
        return getIntMetricAsString(PropertyKeys.maxChildProcessesMetric);
    }
}
