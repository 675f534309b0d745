/*
 * Administers a Webi server through the AbstractServerAdmin base. Each setting has an Update
 * getter that reads it by property ID and an Update setter that hands a boxed value to the service
 * admin under that same ID. A plain getter reads the metric under the setting's name. IDs and
 * names both come from WebiServerAdminProperties. initialize performs the base initialization and
 * then calls initServiceAdmin. The setters and commit work through getServiceAdmin, and commit
 * passes on the changes made by the setters.
 */
package com.torvevia.sdk.plugin.admin.webiserveradmin.internal;

import com.torvevia.sdk.plugin.admin.webiserveradmin.IWebiServerAdmin;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.enadmin.internal.IInternalAdminService;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * This class is an implementation of the WebiServerAdmin plugin interface.
 *
 */
class WebiServerAdminService
	extends AbstractServerAdmin
	implements IInternalAdminService, IWebiServerAdmin
{
    /**
     * Does nothing itself. WebiServerAdminFactory creates the instance when makePlugin gets the
     * type "admin", and all state comes later through initialize.
     */
    public WebiServerAdminService()
    {
    }

    public void initialize( String kind, Object context, String sk, IInfoObject ii )
            throws SDKException
    {
        // The kind, context, sk and ii arguments all go unchanged to the base initialization.
        super.initialize( kind, context, sk, ii );
        // initServiceAdmin always gets the fixed name WebiServerAdmin, not the kind argument,
        // whereas the FullClient services pass kind here.
        initServiceAdmin( "WebiServerAdmin" );
    }

    /**
     * Reads the MaxConnections setting by its property ID through getIntProp. The setter below
     * writes under the same ID, while getMaxConnections reads the metric by name instead.
     */
    public int getMaxConnectionsUpdate( ) throws SDKException
    {
        return getIntProp(WebiServerAdminProperties.maxConnectionsProperty);
    }

    public void setMaxConnectionsUpdate(int i ) throws SDKException
    {
        // The int is boxed into an Integer before it goes to the service admin. For example,
        // setMaxConnectionsUpdate(50) sends Integer 50 under maxConnectionsProperty. The
        // FullClient cache setter sends a decimal string instead.
        getServiceAdmin().setServerProperty(WebiServerAdminProperties.maxConnectionsProperty, new Integer(i));
    }

    public int getConnectionTimeoutMinutesUpdate( ) throws SDKException
    {
        return getIntProp(WebiServerAdminProperties.connectionTimeoutMinutesProperty);
    }

    public void setConnectionTimeoutMinutesUpdate(int i ) throws SDKException
    {
        getServiceAdmin().setServerProperty(WebiServerAdminProperties.connectionTimeoutMinutesProperty, new Integer(i));
    }

    public boolean isDocExpressEnabledUpdate( ) throws SDKException
    {
        // Boolean settings are read by ID with getBoolProp, the same helper the FullClient
        // services use.
        return getBoolProp(WebiServerAdminProperties.docExpressEnableProperty);
    }

    public void setDocExpressEnabledUpdate(boolean b ) throws SDKException
    {
        // The flag is sent as the shared Boolean.TRUE or Boolean.FALSE object, not the "true" or
        // "false" string that the FullClient setters send.
        getServiceAdmin().setServerProperty(WebiServerAdminProperties.docExpressEnableProperty, b ? Boolean.TRUE : Boolean.FALSE);
    }

    public int getDocExpressCacheDurationMinutesUpdate( ) throws SDKException
    {
        return getIntProp(WebiServerAdminProperties.docExpressCacheDurationMinutesProperty);
    }

    public void setDocExpressCacheDurationMinutesUpdate(int i ) throws SDKException
    {
        getServiceAdmin().setServerProperty(WebiServerAdminProperties.docExpressCacheDurationMinutesProperty, new Integer(i));
    }

    public int getDocExpressMaxCacheSizeKBUpdate( ) throws SDKException
    {
        return getIntProp(WebiServerAdminProperties.docExpressMaxCacheSizeKBProperty);
    }

    public void setDocExpressMaxCacheSizeKBUpdate(int i ) throws SDKException
    {
        getServiceAdmin().setServerProperty(WebiServerAdminProperties.docExpressMaxCacheSizeKBProperty, new Integer(i));
    }

    public boolean isDocExpressRealTimeCachingEnabledUpdate() throws SDKException
    {
        return getBoolProp(WebiServerAdminProperties.docExpressRealTimeCachingEnableProperty);
    }

    public void setDocExpressRealTimeCachingEnabledUpdate(boolean b ) throws SDKException
    {
        getServiceAdmin().setServerProperty(WebiServerAdminProperties.docExpressRealTimeCachingEnableProperty, b ? Boolean.TRUE : Boolean.FALSE);
    }

    public boolean isListOfValuesCacheEnabledUpdate() throws SDKException
    {
        return getBoolProp(WebiServerAdminProperties.enableListOfValuesCacheProperty);
    }

    public void setListOfValuesCacheEnabledUpdate(boolean b ) throws SDKException
    {
        getServiceAdmin().setServerProperty(WebiServerAdminProperties.enableListOfValuesCacheProperty, b ? Boolean.TRUE : Boolean.FALSE);
    }

    public int getListOfValuesBatchSizeUpdate() throws SDKException
    {
        return getIntProp(WebiServerAdminProperties.listOfValuesBatchSizeProperty);
    }

    public void setListOfValuesBatchSizeUpdate(int i ) throws SDKException
    {
        getServiceAdmin().setServerProperty(WebiServerAdminProperties.listOfValuesBatchSizeProperty, new Integer(i));
    }

    public int getUniverseMaxCacheSizeUpdate() throws SDKException
    {
        return getIntProp(WebiServerAdminProperties.universeMaxCacheSizeProperty);
    }

    public void setUniverseMaxCacheSizeUpdate(int i ) throws SDKException
    {
        getServiceAdmin().setServerProperty(WebiServerAdminProperties.universeMaxCacheSizeProperty, new Integer(i));
    }

    public int getDocExpressMaxReductionSpaceOfCacheUpdate() throws SDKException
    {
        // The method name adds OfCache, but it reads the property registered as
        // DocExpressMaxReductionSpace.
        return getIntProp( WebiServerAdminProperties.docExpressMaxReductionSpaceProperty );
    }

    public void setDocExpressMaxReductionSpaceOfCacheUpdate(int i ) throws SDKException
    {
        getServiceAdmin().setServerProperty( WebiServerAdminProperties.docExpressMaxReductionSpaceProperty, new Integer(i) );
    }

    public int getDocExpressCacheCleanupIntervalUpdate() throws SDKException
    {
        return getIntProp( WebiServerAdminProperties.docExpressCacheCleanupIntervalProperty );
    }

    public void setDocExpressCacheCleanupIntervalUpdate(int i ) throws SDKException
    {
        getServiceAdmin().setServerProperty( WebiServerAdminProperties.docExpressCacheCleanupIntervalProperty, new Integer(i) );
    }

    public int getMaxDocCacheSizeUpdate() throws SDKException
    {
        // The MaxDocCacheSize Update methods read and write the property named WIDMaxCacheSize, so
        // the method name and the server's setting name differ.
        return getIntProp( WebiServerAdminProperties.widMaxCacheSizeProperty );
    }

    public void setMaxDocCacheSizeUpdate(int i ) throws SDKException
    {
        getServiceAdmin().setServerProperty( WebiServerAdminProperties.widMaxCacheSizeProperty, new Integer(i) );
    }

    public int getCustomSortMaxSizeUpdate() throws SDKException
    {
        return getIntProp( WebiServerAdminProperties.customSortMaxSizeProperty );
    }

    public void setCustomSortMaxSizeUpdate(int i ) throws SDKException
    {
        getServiceAdmin().setServerProperty( WebiServerAdminProperties.customSortMaxSizeProperty, new Integer(i) );
    }

    public int getCharStreamMaxSizeUpdate() throws SDKException
    {
        return getIntProp( WebiServerAdminProperties.charStreamMaxSizeProperty );
    }

    public void setCharStreamMaxSizeUpdate(int i ) throws SDKException
    {
        getServiceAdmin().setServerProperty( WebiServerAdminProperties.charStreamMaxSizeProperty, new Integer(i) );
    }

    public int getBinStreamMaxSizeUpdate() throws SDKException
    {
        return getIntProp( WebiServerAdminProperties.binStreamMaxSizeProperty );
    }

    public void setBinStreamMaxSizeUpdate(int i ) throws SDKException
    {
        // The last Update setter follows the same pattern as the others: the int goes boxed under
        // its own ID, and nothing reaches the server's committed state until commit is called.
        getServiceAdmin().setServerProperty( WebiServerAdminProperties.binStreamMaxSizeProperty, new Integer(i) );
    }


    //
    // Metrics

    public int getMaxConnections() throws SDKException
    {
        // Metric getters look up values by the setting's name string with getIntMetric, not by
        // property ID. Unlike the FullClient cache service, they do not use the AsString variant.
        return getIntMetric(WebiServerAdminProperties.maxConnectionsName);
    }

    public int getConnectionTimeoutMinutes() throws SDKException
    {
        return getIntMetric(WebiServerAdminProperties.connectionTimeoutMinutesName);
    }

    public boolean isDocExpressEnabled() throws SDKException
    {
        // Boolean metrics go through getBoolMetric with the setting's name, in the same way as
        // isAlwaysShareReportJobs in the FullClient services.
        return getBoolMetric(WebiServerAdminProperties.docExpressEnableName);
    }

    public int getDocExpressCacheDurationMinutes() throws SDKException
    {
        return getIntMetric(WebiServerAdminProperties.docExpressCacheDurationMinutesName);
    }

    public int getDocExpressMaxCacheSizeKB() throws SDKException
    {
        return getIntMetric(WebiServerAdminProperties.docExpressMaxCacheSizeKBName);
    }

    public boolean isDocExpressRealTimeCachingEnabled() throws SDKException
    {
        return getBoolMetric(WebiServerAdminProperties.docExpressRealTimeCachingEnableName);
    }

    public boolean isListOfValuesCacheEnabled() throws SDKException
    {
        return getBoolMetric(WebiServerAdminProperties.enableListOfValuesCacheName);
    }

    public int getListOfValuesBatchSize() throws SDKException
    {
        return getIntMetric(WebiServerAdminProperties.listOfValuesBatchSizeName);
    }

    public int getUniverseMaxCacheSize() throws SDKException
    {
        return getIntMetric(WebiServerAdminProperties.universeMaxCacheSizeName);
    }

    public int getDocExpressMaxReductionSpaceOfCache() throws SDKException
    {
        return getIntMetric(WebiServerAdminProperties.docExpressMaxReductionSpaceName);
    }

    public int getDocExpressCacheCleanupInterval() throws SDKException
    {
        return getIntMetric(WebiServerAdminProperties.docExpressCacheCleanupIntervalName);
    }

    public int getMaxDocCacheSize() throws SDKException
    {
        // Reads the WIDMaxCacheSize metric, the same name that backs getMaxDocCacheSizeUpdate and
        // setMaxDocCacheSizeUpdate.
        return getIntMetric(WebiServerAdminProperties.widMaxCacheSizeName);
    }

    public int getCustomSortMaxSize() throws SDKException
    {
        return getIntMetric(WebiServerAdminProperties.customSortMaxSizeName);
    }

    public int getCharStreamMaxSize() throws SDKException
    {
        return getIntMetric(WebiServerAdminProperties.charStreamMaxSizeName);
    }

    public int getBinStreamMaxSize() throws SDKException
    {
        return getIntMetric(WebiServerAdminProperties.binStreamMaxSizeName);
    }

    public int getConnectionCount() throws SDKException
    {
        // getConnectionCount and getTotalRequests read the numConnections and totalRequests
        // metrics. These have no property ID and no setter, so they can only be read.
        return getIntMetric(WebiServerAdminProperties.numConnectionsName);
    }

    public int getTotalRequests() throws SDKException
    {
        return getIntMetric(WebiServerAdminProperties.totalRequestsName);
    }

    public void commit() throws SDKException
    {
        // Passes the changes made through the setters above to the service admin's commit. None of
        // the getters call it.
        getServiceAdmin().commit();
    }
}
