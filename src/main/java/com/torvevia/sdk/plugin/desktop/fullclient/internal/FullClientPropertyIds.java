/*
 * Gathers the full client plugin name and aliases for the shared PropertyIDs keys that full client
 * documents and their data providers use, so code in this package can refer to those keys by full
 * client names. toPropertyName turns a numeric ID back into its name through PropertyIDs.idToName.
 */
package com.torvevia.sdk.plugin.desktop.fullclient.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

public class FullClientPropertyIds
{
    /**
     * FullClientPluginFactory uses the same text at the start of its PluginNotFound message,
     * adding a dot and the requested name.
     */
    public static final String PLUGIN_NAME = "CrystalEnterprise.FullClient";

    public static String toPropertyName(Integer propertyID)
    {
        return PropertyIDs.idToName(propertyID);
    }

    /**
     * Same value as CeFullClientRightID.DOWNLOAD_FILES, but kept as a separate literal.
     */
    public static final int DOWNLOAD_FILES_RIGHT_ID = 131143;

    /**
     * Each alias is assigned from PropertyIDs when the class loads, so it carries the same key
     * value as its source.
     */
    public static final Integer DOC_TYPE = PropertyIDs.SI_DOCTYPE;
    public static final Integer SIZE = PropertyIDs.SI_SIZE;
    public static final Integer COMMENTS = PropertyIDs.SI_COMMENTS;
    public static final Integer OWNER = PropertyIDs.SI_OWNER;
    public static final Integer AUTHOR = PropertyIDs.SI_AUTHOR;
    public static final Integer SUBJECT = PropertyIDs.SI_SUBJECT;
    public static final Integer HAS_VBA_MACROS = PropertyIDs.SI_HASVBAMACROS;
    public static final Integer IS_REFRESH_ON_OPEN = PropertyIDs.SI_ISREFRESHONOPEN;
    public static final Integer REVISION = PropertyIDs.SI_REVISION;
    public static final Integer NB_REPORTS = PropertyIDs.SI_NBREPORTS;
    public static final Integer LAST_PRINT_DATE = PropertyIDs.SI_LAST_PRINT_DATE;
    public static final Integer LAST_ACTION_DATE = PropertyIDs.SI_LAST_ACTION_DATE;
    /**
     * The FCDP keys name the same fields that DataProviderList.add takes as arguments for a single
     * data provider.
     */
    public static final Integer FCDP_TYPE = PropertyIDs.SI_FCDP_TYPE;
    public static final Integer FULL_CLIENT_DATA_PROVIDERS = PropertyIDs.SI_FULLCLIENTDATAPROVIDERS;
    public static final Integer FCDP_SOURCE_NAME = PropertyIDs.SI_FCDP_SOURCENAME;
    public static final Integer FCDP_SOURCE_ID = PropertyIDs.SI_FCDP_SOURCEID;
    public static final Integer FCDP_NB_ROWS = PropertyIDs.SI_FCDP_NBROWS;
    public static final Integer FCDP_ATTR_DPLAD = PropertyIDs.SI_FCDP_ATTRDPLAD;
    public static final Integer FCDP_PARTIAL_RESULTS = PropertyIDs.SI_FCDP_PARTIALRESULTS;
    public static final Integer FCDP_REFRESH_DURATION = PropertyIDs.SI_FCDP_REFRESHDURATION;
    public static final Integer FCDP_LAST_REFRESH_DATE = PropertyIDs.SI_FCDP_LASTREFRESHDATE;
}
