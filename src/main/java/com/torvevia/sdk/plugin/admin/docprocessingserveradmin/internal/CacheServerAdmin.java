/*
 * Administers a document-processing cache server through inherited server-admin helpers. Each
 * setting has two forms. The ...Update getters and setters work on a server property keyed by an
 * Integer id from PropertyKeys, and the plain getters read a metric keyed by a String name.
 * Setters turn ints into decimal text and booleans into "true" or "false" before passing them to
 * setServerProperty on the service admin, and commit() calls commit on that same object. One
 * metric, the processing-server description, is parsed into an array of connection objects.
 */
package com.torvevia.sdk.plugin.admin.docprocessingserveradmin.internal;

import com.torvevia.sdk.plugin.admin.docprocessingserveradmin.IDocProcessingCacheAdmin;
import com.torvevia.sdk.plugin.admin.docprocessingserveradmin.IDocProcessingProcServerConnection;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.enadmin.internal.IInternalAdminService;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * Declares no fields, so nothing is cached here; every member calls an inherited helper or
 * getServiceAdmin() each time it runs.
 */
class CacheServerAdmin extends AbstractServerAdmin implements IInternalAdminService,
	IDocProcessingCacheAdmin {

    /**
     * The superclass is initialised with the given arguments first, then initServiceAdmin is
     * called with "DocProcessingCacheAdmin", a different name from the processing admin's.
     */
    public void initialize(String serviceName, Object InfoStore, String remotePath,
            IInfoObject serviceIO) throws SDKException {
        super.initialize(serviceName, InfoStore, remotePath, serviceIO);
        initServiceAdmin("DocProcessingCacheAdmin");
    }

    /**
     * This is the only method in the class that calls commit on the service admin; none of the
     * setters commits.
     */
    public void commit() throws SDKException {
        getServiceAdmin().commit();
    }

    public String getDirectoryUpdate() throws SDKException {
        return getStringProp(PropertyKeys.directoryProp);
    }

    /**
     * The string is passed on as given, with no conversion, unlike the int and boolean setters.
     */
    public void setDirectoryUpdate(String newValue) throws SDKException {
        getServiceAdmin().setServerProperty(PropertyKeys.directoryProp, newValue);
    }

    public int getMaxThreadsUpdate() throws SDKException {
        return getIntPropFromString(PropertyKeys.maxThreadsProp);
    }

    /**
     * The int is written as its decimal text, e.g. 8 is sent as "8" and -1 as "-1"; no range check
     * is made here.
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

    public int getCacheSizeUpdate() throws SDKException {
        return getIntPropFromString(PropertyKeys.cacheSizeProp);
    }

    public void setCacheSizeUpdate(int newValue) throws SDKException {  
        String newValueStr = Integer.toString(newValue);
        getServiceAdmin().setServerProperty(PropertyKeys.cacheSizeProp, newValueStr);
    }

    public boolean isRefreshAlwaysHitsDBUpdate() throws SDKException {
        return getBoolProp(PropertyKeys.refreshAlwaysHitsDbProp);
    }

    /**
     * Written as the literal "true" or "false", the same text form that the other boolean setter
     * in this class uses.
     */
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

    public boolean isShareDataUpdate() throws SDKException {
        return getBoolProp(PropertyKeys.shareDataProp);

    }

    public void setShareDataUpdate(boolean newValue) throws SDKException {
        getServiceAdmin().setServerProperty(PropertyKeys.shareDataProp, newValue ? "true" : "false");
    }

    /**
     * The plain getters read String-named metrics, not the Integer property ids that the setters
     * write.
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

    public int getCacheSize() throws SDKException {
        return getIntMetricAsString(PropertyKeys.cacheSizeMetric);
    }

    public boolean isRefreshAlwaysHitsDB() throws SDKException {
        return getBoolMetric(PropertyKeys.refreshAlwaysHitsDbMetric);
    }

    public int getRefresh() throws SDKException {
        return getIntMetricAsString(PropertyKeys.refreshMetric);
    }

    public boolean isShareData() throws SDKException {
        return getBoolMetric(PropertyKeys.shareDataMetric);
    }

    /**
     * Connections, queued requests, threads, total requests and bytes transferred have no setters
     * and are read only as metrics.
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

    /**
     * The metric is parsed from its string form into a long; an absent metric reads as 0.
     */
    public long getDriveSpaceUsed() throws SDKException {
        // The value is read as a string rather than through an int helper, so amounts beyond the
        // int range fit, e.g. "5000000000" becomes 5000000000L; non-numeric text makes
        // Long.parseLong throw NumberFormatException.
        String driveSpaceUsed = getStringMetric(PropertyKeys.driveSpaceUsedMetric);
        return driveSpaceUsed == null ? 0 : Long.parseLong(driveSpaceUsed);
    }

    public double getHitRate() throws SDKException {
        return getDoubleMetricAsString(PropertyKeys.hitRtMetric);
    }

    public IDocProcessingProcServerConnection[] getDocProcessingProcServerConnection() throws SDKException {
        String myPgSvrDesc = this.getStringMetric(PropertyKeys.pgSvrDescMetric);

        // An absent description yields null rather than an empty array, so callers check for null
        // before iterating.
        if (myPgSvrDesc == null) {
            return null;
        }

        // parse the server description into a property bag
        com.dranetor.celib.uri.URI descriptor;
        // A parse failure is rethrown as SDKException.URIFormat, carrying the raw description and
        // the original cause.
        try {
            descriptor = new com.dranetor.celib.uri.StringURI(myPgSvrDesc);
        } catch (com.dranetor.celib.exception.CelibException ce) {
            throw new SDKException.URIFormat(myPgSvrDesc, ce);
        }
        
        PropertyBag pb = descriptor.getProperties().getPropertyBag(PropertyKeys.lstPsKey);
        // The array length is the size of the "LstPS" bag, and entries are read by Integer keys 0
        // through size-1, e.g. a bag of two servers is read from keys 0 and 1.
        IDocProcessingProcServerConnection[] conns = new IDocProcessingProcServerConnection[pb
                .size()];
        for (int i = 0; i < conns.length; ++i) {
            PropertyBag pb2 = pb.getPropertyBag(new Integer(i));
            // Each connection copies the server name and connection count out of its sub-bag when
            // it is built.
            conns[i] = new ProcServerConnection(pb2);
        }
        return conns;
    }
    
    public String getObjectTypeName() throws SDKException {
        return getStringMetric(PropertyKeys.objectTypeMetric);
    }
    
    public String getObjectDLLName() throws SDKException {
        return getStringMetric(PropertyKeys.objectDllNameMetric);
    }
}
