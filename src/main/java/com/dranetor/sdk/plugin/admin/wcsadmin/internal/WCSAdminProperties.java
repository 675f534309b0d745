/*
 * Collects the server property names, property IDs, metric names and log field name parts used for
 * the web component service admin. Settings read or written through getBoolProp, getStringProp and
 * setServerProperty use Integer IDs from PropertyIDs.define. Metrics are passed by string name,
 * and the field name strings follow the dashed form that LogFieldImpl splits.
 */
package com.dranetor.sdk.plugin.admin.wcsadmin.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

class WCSAdminProperties
{
    /**
     * These are plain string names. Each ID below is defined from the same text as its matching
     * name, so renaming a property means changing both.
     */
    static final String imagePathProp = "WCS_PROP_IMAGEPATH";

    static final String loggingProp = "WCS_PROP_LOGGING";

    static final String logFieldsProp = "WCS_PROP_LOGFIELDS";

    static final String logPathProp = "WCS_PROP_LOGPATH";

    /**
     * Registered when the class is first loaded, and WCSAdminImpl uses this one ID both to read
     * and to write the logging flag.
     */
    static final Integer loggingPropId = PropertyIDs.define("WCS_PROP_LOGGING");

    static final Integer logFieldsPropId = PropertyIDs.define("WCS_PROP_LOGFIELDS");

    static final Integer logPathPropId = PropertyIDs.define("WCS_PROP_LOGPATH");

    static final String refreshProp = "WCS_PROP_REFRESH";

    static final String drillDownProp = "WCS_PROP_DRILLDOWN";

    static final String zoomProp = "WCS_PROP_ZOOM";

    static final String groupTreeProp = "WCS_PROP_GROUPTREE";

    static final String searchProp = "WCS_PROP_SEARCH";

    static final String exportProp = "WCS_PROP_EXPORT";

    static final String printProp = "WCS_PROP_PRINT";

    static final String toolbarProp = "WCS_PROP_TOOLBAR";

    static final String generateGroupTreeProp = "WCS_PROP_GENERATEGROUPTREE";

    static final String logoProp = "WCS_PROP_LOGO";

    static final String singleSignOnProp = "WCS_PROP_SINGLESIGNON";

    static final Integer singleSignOnPropId = PropertyIDs.define("WCS_PROP_SINGLESIGNON");

    /**
     * Metric names are passed as strings to getIntMetric or getDoubleMetric and have no IDs.
     */
    static final String totalRequestsMetric = "WCS_PROP_TOTALREQS";

    static final String currentRequestsMetric = "WCS_PROP_CURRENTREQS";

    static final String averageRequestTimeMetric = "WCS_PROP_AVGREQTIME";

    static final String averageBytesMetric = "WCS_PROP_AVGBYTES";

    static final String totalTimeMetric = "WCS_PROP_TOTALTIME";

    static final String totalBytesMetric = "WCS_PROP_TOTALBYTES";

    /**
     * Prefixes include their trailing dash, so csPrefix plus uriStemField gives cs-uri-stem, which
     * LogFieldImpl splits into prefix cs and identifier uri-stem.
     */
    static final String csPrefix = "cs-";

    static final String xPrefix = "x-";

    static final String dateField = "date";

    static final String timeField = "time";

    /**
     * This name contains a dash itself, so when parsed alone it splits into prefix time and
     * identifier taken, and LogFieldImpl.toString rejoins it unchanged.
     */
    static final String timeTakenField = "time-taken";

    static final String bytesField = "bytes";

    static final String cachedField = "cached";

    static final String ipField = "ip";

    static final String dnsField = "dns";

    static final String statusField = "status";

    static final String commentField = "comment";

    static final String methodField = "method";

    static final String uriField = "uri";

    static final String uriStemField = "uri-stem";

    static final String uriQueryField = "uri-query";

    static final String postField = "post";

    static final String cookieField = "cookie";

    static final String viewrptUsersField = "viewrpt-users";

    static final String htmlFrameField = "html_frame";

    /**
     * Name-only constants, with no ID defined for them here.
     */
    static final String viewerAdminProp = "WCS_ADMIN_VIEWER";

    static final String objectsPerPageProp = "WCS_ADMIN_OBJSPERPAGE";

    static final String maxPagesProp = "WCS_ADMIN_MAXPAGES";

    static final String maxCharsIndexProp = "WCS_ADMIN_MAXCHARSINDEX";

    static final String timeZoneProp = "WCS_ADMIN_TIMEZONE";
}
