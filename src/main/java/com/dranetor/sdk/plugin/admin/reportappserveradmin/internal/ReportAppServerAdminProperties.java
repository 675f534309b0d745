/*
 * Holds the keys used by ReportAppServerAdmin. Settings are registered through PropertyIDs.define
 * and kept as Integer IDs for getBoolProp, getIntProp and setServerProperty, while run-time
 * metrics stay plain strings passed to getIntMetric.
 */
package com.dranetor.sdk.plugin.admin.reportappserveradmin.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

class ReportAppServerAdminProperties
{
    /**
     * Same text as the name passed to initServiceAdmin in ReportAppServerAdmin.initialize.
     */
    static final String serviceName = "ReportAppServerAdmin";

    static final Integer maxRecords = PropertyIDs.define("dbse_maxrecords");

    static final Integer recordsPerBatch = PropertyIDs.define("dbse_recordsperbatch");

    static final Integer recordsToBrowse = PropertyIDs.define("dbse_recordstobrowse");

    static final Integer groupByOnServer = PropertyIDs.define("dbse_groupbyonserver");

    static final Integer selectDistinct = PropertyIDs.define("dbse_selectdistinct");

    static final Integer asyncSql = PropertyIDs.define("dbse_asyncsql");

    static final Integer userInactivityTimeout = PropertyIDs.define("srvr_userinactivitytimeout");

    static final Integer runAgentAsDll = PropertyIDs.define("srvr_runagentasdll");

    /**
     * Stores the inverse of the auto-disconnect setting, and ReportAppServerAdmin negates it on
     * both read and write.
     */
    static final Integer noAutoDisconnect = PropertyIDs.define("dbse_noautodisconnect");

    static final Integer maxReportJobs = PropertyIDs.define("srvr_maxreportjobs");

    static final Integer refresh = PropertyIDs.define("Refresh");

    /**
     * Metric names are not registered with PropertyIDs and are only ever read, by name.
     */
    static final String currentDocCountMetric = "metric_currentdoccount";

    static final String totalDocCountMetric = "metric_totaldoccount";

    static final String currentAgentThreadCountMetric = "metric_currentagentthreadcount";

    static final String totalAgentThreadCountMetric = "metric_totalagentthreadcount";
}
