/*
 * Collects the string names and property ids that the cache and page server admin code share. Each
 * id below is made by PropertyIDs.define from the key string of the same setting, so a setting's
 * property reads and writes (by id) and its metric reads (by key name) refer to the same setting
 * in two forms.
 */
package com.dranetor.sdk.plugin.admin.cachepageserveradmin.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Property keys, property ids and metric names of the cache and page servers.
 */
class PageServerProperties
{

    public static final String cacheServerNameKey = "CacheServerName";
    public static final String pageServerNameKey = "PageServerName";
    public static final String startupKey = "Startup";
    public static final String directoryKey = "Directory";
    public static final String cacheSizeKey = "CacheSize";
    public static final String refreshKey = "Refresh";
    public static final String maxThreadsKey = "MaxThreads";
    public static final String maxIdleTimeKey = "MaxIdleTime";
    public static final String procThreadIdleTimeKey = "ProcThreadIdleTime";
    public static final String refreshAlwaysHitsDbKey = "RefreshAlwaysHitsDb";
    public static final String limitedDbRecNumKey = "LimitedDBRecNum";
    /**
     * Stores the negated setting, where true means no automatic disconnect, so the page server
     * admin inverts the value on every read and write of automatic disconnect.
     */
    public static final String noAutomaticDbDisconnectKey = "noAutomaticDBDisconnect";
    public static final String maxConnectKey = "MaxConnect";
    public static final String maxJobsKey = "MaxJobs";

    /**
     * Ids are defined at class load from the key strings above, so editing a key's text changes
     * both the metric name the getters read and the id passed to setServerProperty.
     */
    public static final Integer directoryPropId = PropertyIDs.define(directoryKey);
    public static final Integer cacheSizePropId = PropertyIDs.define(cacheSizeKey);
    public static final Integer refreshPropId = PropertyIDs.define(refreshKey);
    public static final Integer maxThreadsPropId = PropertyIDs.define(maxThreadsKey);
    public static final Integer maxIdleTimePropId = PropertyIDs.define(maxIdleTimeKey);
    public static final Integer procThreadIdleTimePropId = PropertyIDs.define(procThreadIdleTimeKey);
    public static final Integer refreshAlwaysHitsDbPropId = PropertyIDs.define(refreshAlwaysHitsDbKey);
    public static final Integer limitedDbRecNumPropId = PropertyIDs.define(limitedDbRecNumKey);
    public static final Integer noAutomaticDbDisconnectPropId = PropertyIDs.define(noAutomaticDbDisconnectKey);

    /**
     * These counters have no property id here and are read by name through the int metric getters.
     */
    public static final String numConnectionsMetric = "NumConnections";
    public static final String numThreadsMetric = "NumThreads";
    public static final String totalReqsMetric = "TotalReqs";
    public static final String numQueuedReqsMetric = "NumQueuedReqs";
    public static final String driveSpaceUsedMetric = "DriveSpaceUsed";
    public static final String bytesTransferredMetric = "BytesTransfered";

    public static final String pageServerDescMetric = "PgSvrDesc";
    public static final String hitRateMetric = "HitRt";
    public static final String serverLoadMetric = "ServerLoad";
    /**
     * NumConn and SvrName are the per-server entries PageServerConnection reads from its property
     * bag; NumConn is a different name from NumConnections above.
     */
    public static final String numConnMetric = "NumConn";
    public static final String svrNameMetric = "SvrName";

    public static final String lastPageServerMetric = "LstPS";

}
