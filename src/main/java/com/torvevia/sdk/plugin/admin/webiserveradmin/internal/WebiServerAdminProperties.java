/*
 * Keeps the name string of each Webi server setting, together with the Integer ID obtained by
 * passing that name to PropertyIDs.define. WebiServerAdminService reads and writes settings by ID
 * and reads metrics by name. The two names at the end have no ID, because they are only read as
 * metrics.
 */
package com.torvevia.sdk.plugin.admin.webiserveradmin.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Names and property IDs of the Webi server settings and metrics.
 *
 */
public class WebiServerAdminProperties
{
    /**
     * The names are compile-time constants, so they already hold their values when the ID
     * initializers below pass them to PropertyIDs.define.
     */
    static final String maxConnectionsName = "MaxConnections";
    static final String connectionTimeoutMinutesName = "ConnectionTimeoutMinutes";
    static final String docExpressEnableName = "DocExpressEnable";
    static final String docExpressCacheDurationMinutesName = "DocExpressCacheDurationMinutes";
    static final String docExpressMaxCacheSizeKBName = "DocExpressMaxCacheSizeKB";
    static final String docExpressRealTimeCachingEnableName = "DocExpressRealTimeCachingEnable";
    static final String enableListOfValuesCacheName = "EnableListOfValuesCache";
    static final String listOfValuesBatchSizeName = "ListOfValuesBatchSize";
    static final String universeMaxCacheSizeName = "UniverseMaxCacheSize";
    static final String docExpressMaxReductionSpaceName = "DocExpressMaxReductionSpace";
    static final String docExpressCacheCleanupIntervalName = "DocExpressCacheCleanupInterval";
    /**
     * WIDMaxCacheSize backs the MaxDocCacheSize methods in the service, so the name of this field
     * differs from the method names.
     */
    static final String widMaxCacheSizeName = "WIDMaxCacheSize";
    static final String customSortMaxSizeName = "CustomSortMaxSize";
    static final String charStreamMaxSizeName = "CharStreamMaxSize";
    static final String binStreamMaxSizeName = "BinStreamMaxSize";


    /**
     * Each ID is defined from its own name field. The order here differs slightly from the names
     * above, for example real-time caching comes before cache duration, but each ID is paired with
     * its setting by name, not by position.
     */
    static final Integer maxConnectionsProperty = PropertyIDs.define(maxConnectionsName);
    static final Integer connectionTimeoutMinutesProperty = PropertyIDs.define(connectionTimeoutMinutesName);
    static final Integer docExpressEnableProperty = PropertyIDs.define(docExpressEnableName);
    static final Integer docExpressRealTimeCachingEnableProperty = PropertyIDs.define(docExpressRealTimeCachingEnableName);
    static final Integer docExpressCacheDurationMinutesProperty = PropertyIDs.define(docExpressCacheDurationMinutesName);
    static final Integer docExpressMaxCacheSizeKBProperty = PropertyIDs.define(docExpressMaxCacheSizeKBName);
    static final Integer enableListOfValuesCacheProperty = PropertyIDs.define(enableListOfValuesCacheName);
    static final Integer listOfValuesBatchSizeProperty = PropertyIDs.define(listOfValuesBatchSizeName);
    static final Integer universeMaxCacheSizeProperty = PropertyIDs.define(universeMaxCacheSizeName);
    static final Integer docExpressMaxReductionSpaceProperty = PropertyIDs.define( docExpressMaxReductionSpaceName );
    static final Integer docExpressCacheCleanupIntervalProperty = PropertyIDs.define( docExpressCacheCleanupIntervalName );
    static final Integer widMaxCacheSizeProperty = PropertyIDs.define( widMaxCacheSizeName );
    static final Integer customSortMaxSizeProperty = PropertyIDs.define( customSortMaxSizeName );
    static final Integer charStreamMaxSizeProperty = PropertyIDs.define( charStreamMaxSizeName );
    static final Integer binStreamMaxSizeProperty = PropertyIDs.define( binStreamMaxSizeName );

    /**
     * Unlike the setting names, these start with a lowercase letter. They are passed only to
     * getIntMetric, so a property ID is never needed for them.
     */
    static final String numConnectionsName = "numConnections";
    static final String totalRequestsName = "totalRequests";
}
