package com.dranetor.sdk.plugin.admin.cachepageserveradmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.plugin.admin.cachepageserveradmin.IPageServerAdmin;

/**
 * <p>Plug-in implementation for PageServer</p>
 */
class PageServerAdminImpl extends AbstractServerAdmin implements IPageServerAdmin
{
    /*
     * constructor for framework class.
     */
    public PageServerAdminImpl()
    {
        super();
    }

    /**
     * Initializes the server admin and its PageServerAdmin service admin.
     */
    public void initialize(String username, Object password, String authtype, IInfoObject obj) throws SDKException
    {
        // The setters below go through getServiceAdmin, so they need this initialize to have
        // completed.
        super.initialize(username, password, authtype, obj);

        if (!(this instanceof CacheServerAdminImpl)) this.initServiceAdmin("PageServerAdmin");
    }

    /**
     * @return the current directory name
     * @throws SDKException
     */
    public String getDirectoryUpdate() throws SDKException
    {
        // The *Update getters read configured properties by Integer id. The getters further down
        // read metrics by key name, so the two sets can report different values.
        return getStringProp(PageServerProperties.directoryPropId);
    }

    /**
     * @param directoryUpdate new directory value for the PageServer
     * @throws SDKException
     */
    public void setDirectoryUpdate(String directoryUpdate) throws SDKException
    {
        getServiceAdmin().setServerProperty(PageServerProperties.directoryPropId, directoryUpdate);
    }

    /**
     * @return the current maximum number of threads allocated for the server.
     * @throws SDKException
     */
    public int getMaxThreadsUpdate() throws SDKException
    {
        return getIntProp(PageServerProperties.maxThreadsPropId);
    }

    /**
     * @param maxThreadsUpdate maximum threads for the server
     * @throws SDKException
     */
    public void setMaxThreadsUpdate(int maxThreadsUpdate) throws SDKException
    {
        // Boxed to Integer before writing; getMaxThreadsUpdate reads it back with getIntProp.
        Integer maxThreadsValue = new Integer(maxThreadsUpdate);
        getServiceAdmin().setServerProperty(PageServerProperties.maxThreadsPropId, maxThreadsValue);
    }

    /**
     * @return the current maximum idle time of the server
     * @throws SDKException
     */
    public int getMaxIdleTimeUpdate() throws SDKException
    {
        return getIntProp(PageServerProperties.maxIdleTimePropId);
    }

    /**
     * @param maxIdleTimeUpdate the maximum idle time of the server
     * @throws SDKException
     */
    public void setMaxIdleTimeUpdate(int maxIdleTimeUpdate) throws SDKException
    {
        Integer maxIdleTimeValue = new Integer(maxIdleTimeUpdate);
        getServiceAdmin().setServerProperty(PageServerProperties.maxIdleTimePropId, maxIdleTimeValue);
    }

    /**
     * @return Maximum number of records that will be transferred from the database.
     * @throws SDKException
     */
    public int getDBRecordNumUpdate() throws SDKException
    {
        return getIntProp(PageServerProperties.limitedDbRecNumPropId);
    }

    /**
     * @param limitedDbRecNumUpdate Maximum number of records that will be
     * transferred from the database
     * @throws SDKException
     */
    public void setDBRecordNumUpdate(int limitedDbRecNumUpdate) throws SDKException
    {
        Integer limitedDbRecNumValue = new Integer(limitedDbRecNumUpdate);
        getServiceAdmin().setServerProperty(PageServerProperties.limitedDbRecNumPropId, limitedDbRecNumValue);
    }

    /**
     * @return Whether the ReportServer updates from the database for all refresh
     * requests.
     * @throws SDKException
     */
    public boolean isRefreshAlwaysHitsDBUpdate() throws SDKException
    {
        return getBoolProp(PageServerProperties.refreshAlwaysHitsDbPropId);
    }

    /**
     * @param refreshAlwaysHitsDBUpdate Whether the ReportServer updates from the
     * database for all refresh requests
     * @throws SDKException
     */
    public void setRefreshAlwaysHitsDBUpdate(boolean refreshAlwaysHitsDBUpdate) throws SDKException
    {
        // The boolean is written as the string "true" or "false", not as a Boolean. It is read
        // back through getBoolProp.
        String refreshAlwaysHitsDBValue = (refreshAlwaysHitsDBUpdate) ? "true" : "false";
        getServiceAdmin().setServerProperty(PageServerProperties.refreshAlwaysHitsDbPropId, refreshAlwaysHitsDBValue);
    }

    /**
     * @return the refresh interval.
     * @throws SDKException
     */
    public int getRefreshUpdate() throws SDKException
    {
        return getIntProp(PageServerProperties.refreshPropId);
    }

    /**
     * @param refreshUpdate the refresh interval
     * @throws SDKException
     */
    public void setRefreshUpdate(int refreshUpdate) throws SDKException
    {
        Integer refreshValue = new Integer(refreshUpdate);
        getServiceAdmin().setServerProperty(PageServerProperties.refreshPropId, refreshValue);
    }

    /**
     * @return the maximum processing time.
     * @throws SDKException
     */
    public int getMaxProcessingTimeUpdate() throws SDKException
    {
        // Maximum processing time is stored under the ProcThreadIdleTime key. There is no key
        // named for processing time.
        return getIntProp(PageServerProperties.procThreadIdleTimePropId);
    }

    /**
     * @param maxProcessingTimeUpdate the maximum processing time
     * @throws SDKException
     */
    public void setMaxProcessingTimeUpdate(int maxProcessingTimeUpdate) throws SDKException
    {
        // Writes procThreadIdleTimePropId, the same id getMaxProcessingTimeUpdate reads.
        Integer maxProcessingTimeValue = new Integer(maxProcessingTimeUpdate);
        getServiceAdmin().setServerProperty(PageServerProperties.procThreadIdleTimePropId, maxProcessingTimeValue);
    }

    /**
     * @return Whether the ReportServer disconnects from the database when idle.
     * @throws SDKException
     */
    public boolean isAutomaticDBDisconnectUpdate() throws SDKException
    {
        /*
         * Note: 'noAutomaticDbDisconnect' has the opposite meaning of
         * 'isAutomaticDBDisconnect()' so we need to invert the value here before
         * we return it.
         */
        return !getBoolProp(PageServerProperties.noAutomaticDbDisconnectPropId);
    }

    /**
     * @param automaticDBDisconnectUpdate Whether the ReportServer disconnects from
     * the database when idle
     * @throws SDKException
     */
    public void setAutomaticDBDisconnectUpdate(boolean automaticDBDisconnectUpdate) throws SDKException
    {
        /*
         * Note: If 'automaticDBDisconnectUpdate' == true, then we must set
         * 'noAutomaticDbDisconnect' == false. Therefore we need to invert the
         * value here before we set it.
         */
        String automaticDBDisconnectValue = (automaticDBDisconnectUpdate) ? "false" : "true";
        getServiceAdmin().setServerProperty(PageServerProperties.noAutomaticDbDisconnectPropId, automaticDBDisconnectValue);
    }

    /**
     * @throws SDKException
     */
    public void commit() throws SDKException
    {
        // Delegates to the same service admin that every *Update setter writes to.
        getServiceAdmin().commit();
    }

    /**
     * @return Directory of the PageServer.
     * @throws SDKException
     */
    public String getDirectory() throws SDKException
    {
        // Reads the metric named "Directory", the same text used to define directoryPropId.
        return getStringMetric(PageServerProperties.directoryKey);
    }

    /**
     * @return Max number of threads of the PageServer.
     * @throws SDKException
     */
    public int getMaxThreads() throws SDKException
    {
        return getIntMetric(PageServerProperties.maxThreadsKey);
    }

    /**
     * @return Max idle time of the PageServer.
     * @throws SDKException
     */
    public int getMaxIdleTime() throws SDKException
    {
        return getIntMetric(PageServerProperties.maxIdleTimeKey);
    }

    /**
     * @return Connections of the PageServer.
     * @throws SDKException
     */
    public int getConnections() throws SDKException
    {
        return getIntMetric(PageServerProperties.numConnectionsMetric);
    }

    /**
     * @return Queued requests of the PageServer.
     * @throws SDKException
     */
    public int getQueuedRequests() throws SDKException
    {
        return getIntMetric(PageServerProperties.numQueuedReqsMetric);
    }

    /**
     * @return Threads of the PageServer.
     * @throws SDKException
     */
    public int getThreads() throws SDKException
    {
        return getIntMetric(PageServerProperties.numThreadsMetric);
    }

    /**
     * @return Total number of requests of the PageServer.
     * @throws SDKException
     */
    public int getTotalRequests() throws SDKException
    {
        return getIntMetric(PageServerProperties.totalReqsMetric);
    }

    /**
     * @return Bytes transferred of the PageServer.
     * @throws SDKException
     */
    public int getBytesTransferred() throws SDKException
    {
        return getIntMetric(PageServerProperties.bytesTransferredMetric);
    }

    /**
     * @return Load of the PageServer.
     * @throws SDKException
     */
    public String getServerLoad() throws SDKException
    {
        return getStringMetric(PageServerProperties.serverLoadMetric);
    }

    /**
     * @return Limit of database records fetched from the database.
     * @throws SDKException
     */
    public int getDBRecordNum() throws SDKException
    {
        // Reads the metric named "LimitedDBRecNum", which is also the key behind
        // setDBRecordNumUpdate.
        return getIntMetric(PageServerProperties.limitedDbRecNumKey);
    }

    /**
     * @return Whether the ReportServer updates from the database for all refresh
     * requests.
     * @throws SDKException
     */
    public boolean isRefreshAlwaysHitsDB() throws SDKException
    {
        // Reads the metric rather than the property, so this can differ from
        // isRefreshAlwaysHitsDBUpdate.
        return getBoolMetric(PageServerProperties.refreshAlwaysHitsDbKey);
    }

    /**
     * @return Refresh interval.
     * @throws SDKException
     */
    public int getRefresh() throws SDKException
    {
        return getIntMetric(PageServerProperties.refreshKey);
    }

    /**
     * @return Maximum processing time.
     * @throws SDKException
     */
    public int getMaxProcessingTime() throws SDKException
    {
        // Reads the ProcThreadIdleTime metric, matching the key that setMaxProcessingTimeUpdate
        // writes.
        return getIntMetric(PageServerProperties.procThreadIdleTimeKey);
    }

    /**
     * @return Whether the ReportServer disconnects from the database when idle.
     * @throws SDKException
     */
    public boolean isAutomaticDBDisconnect() throws SDKException
    {
        /*
         * Note: 'noAutomaticDbDisconnect' has the opposite meaning of
         * 'isAutomaticDBDisconnect()' so we need to invert the value here before
         * returning it.
         */
        return !getBoolMetric(PageServerProperties.noAutomaticDbDisconnectKey);
    }

}
