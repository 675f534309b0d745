/*
 * Shared key table for both admins. String names select metrics, and Integer ids made by
 * PropertyIDs.define select writable properties. Each writable setting appears in both forms from
 * the same text, e.g. "MaxThreads" as maxThreadsMetric and maxThreadsProp. Counters, descriptions
 * and the inner keys exist only as strings. The ids are produced in static initialisers, so they
 * exist once the class has been initialised.
 */
package com.torvevia.sdk.plugin.admin.docprocessingserveradmin.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

class PropertyKeys {

    /**
     * These metric names mirror the writable settings; each has a matching Integer property id
     * below built from the same text.
     */
    public static final String directoryMetric = "Directory";

    public static final String cacheSizeMetric = "CacheSize";

    public static final String shareDataMetric = "ShareData";

    public static final String refreshMetric = "Refresh";

    public static final String maxThreadsMetric = "MaxThreads";

    public static final String maxIdleTimeMetric = "MaxIdleTime";

    public static final String procThreadIdleTimeMetric = "ProcThreadIdleTime";

    public static final String refreshAlwaysHitsDbMetric = "RefreshAlwaysHitsDb";

    public static final String maxNumPrestartedChildrenMetric = "MaxNumPrestartedChildren";

    public static final String maxLifetimeJobsPerChildMetric = "MaxLifetimeJobsPerChild";

    //PROPERTIES
    public static final Integer directoryProp = PropertyIDs.define("Directory");

    /**
     * Each define call turns a setting name into the Integer id that setServerProperty and the
     * ...Update getters take.
     */
    public static final Integer cacheSizeProp = PropertyIDs.define("CacheSize");

    public static final Integer shareDataProp = PropertyIDs.define("ShareData");

    public static final Integer refreshProp = PropertyIDs.define("Refresh");

    public static final Integer maxThreadsProp = PropertyIDs.define("MaxThreads");

    public static final Integer maxIdleTimeProp = PropertyIDs.define("MaxIdleTime");

    /**
     * The processing admin uses this key for both its pending and its live maximum processing
     * time.
     */
    public static final Integer procThreadIdleTimeProp = PropertyIDs.define("ProcThreadIdleTime");

    public static final Integer refreshAlwaysHitsDbProp = PropertyIDs
            .define("RefreshAlwaysHitsDb");

    public static final Integer maxNumPrestartedChildrenProp = PropertyIDs
            .define("MaxNumPrestartedChildren");

    public static final Integer maxLifetimeJobsPerChildProp = PropertyIDs
            .define("MaxLifetimeJobsPerChild");

    // Metric keys
    public static final String numConnectionsMetric = "NumConnections";

    public static final String numThreadsMetric = "NumThreads";

    public static final String totalReqsMetric = "TotalReqs";

    public static final String numQueuedReqsMetric = "NumQueuedReqs";

    public static final String bytesTransferredMetric = "BytesTransfered";
    
    public static final String objectTypeMetric = "ObjectType";

    public static final String objectDllNameMetric = "ObjectDllName";

    public static final String totalReqsFailedMetric = "TotalReqsFailed";
    
    public static final String maxChildProcessesMetric = "MaxChildProcesses";

    public static final String driveSpaceUsedMetric = "DriveSpaceUsed";

    /**
     * Holds the URI-format description that the cache admin parses into its array of
     * processing-server connections.
     */
    public static final String pgSvrDescMetric = "PgSvrDesc";

    public static final String hitRtMetric = "HitRt";

    // Inner keys
    public static final String numConnKey = "NumConn";

    /**
     * These keys address parts of the parsed description: "LstPS" names the list bag, and
     * "SvrName" and "NumConn" are read from each numbered entry in it.
     */
    public static final String svrNameKey = "SvrName";

    public static final String lstPsKey = "LstPS";

}
