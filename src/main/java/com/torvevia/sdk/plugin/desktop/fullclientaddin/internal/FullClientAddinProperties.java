/*
 * Gathers the constants that add-in code uses to address its stored properties: a kind ID, the
 * plugin name that the plugin factory puts into lookup errors, and a set of property keys. Each
 * key is an alias for an ID from PropertyIDs, so callers can refer to a property through the
 * add-in's own class. toPropertyName goes the other way, from a key back to its property name, and
 * relies on PropertyIDs for the lookup. Every member is static and the class keeps no state, so no
 * instance is needed.
 */
package com.torvevia.sdk.plugin.desktop.fullclientaddin.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Plugin containing all the properties for FullClientAddin
 */
public class FullClientAddinProperties
{
   /**
   * Kind ID
   */
  public static final int TYPE_ID = 131143;


 /**
   * Plugin name
   */
  public static final String PLUGIN_NAME =  "CrystalEnterprise.FullClientAddin";


  // Properties
    /** see PropertyIDs.SI_DOCTYPE */
    public static final Integer DOC_TYPE = PropertyIDs.SI_DOCTYPE;  

    /** see PropertyIDs.SI_SIZE */
    public static final Integer SIZE = PropertyIDs.SI_SIZE;  

    /** see PropertyIDs.SI_COMMENTS */
    public static final Integer COMMENTS = PropertyIDs.SI_COMMENTS;  

    /** see PropertyIDs.SI_OWNER */
    public static final Integer OWNER = PropertyIDs.SI_OWNER;  

    /** see PropertyIDs.SI_SUBJECT */
    public static final Integer SUBJECT = PropertyIDs.SI_SUBJECT;  

    /** see PropertyIDs.SI_HASVBAMACROS */
    public static final Integer HAS_VBA_MACROS = PropertyIDs.SI_HASVBAMACROS;  

    /** see PropertyIDs.SI_ISREFRESHONOPEN */
    public static final Integer IS_REFRESH_ON_OPEN = PropertyIDs.SI_ISREFRESHONOPEN;  

    /** see PropertyIDs.SI_REVISION */
    public static final Integer REVISION = PropertyIDs.SI_REVISION;  

    /** see PropertyIDs.SI_NBREPORTS */
    public static final Integer NB_REPORTS = PropertyIDs.SI_NBREPORTS;  

    /** see PropertyIDs.SI_LAST_PRINT_DATE */
    public static final Integer LAST_PRINT_DATE = PropertyIDs.SI_LAST_PRINT_DATE;  

    /** see PropertyIDs.SI_LAST_ACTION_DATE */
    public static final Integer LAST_ACTION_DATE = PropertyIDs.SI_LAST_ACTION_DATE;  

    /** see PropertyIDs.SI_FCDP_TYPE */
    public static final Integer FCDP_TYPE = PropertyIDs.SI_FCDP_TYPE;  

    /** see PropertyIDs.SI_FULLCLIENTDATAPROVIDERS */
    public static final Integer FULL_CLIENT_DATA_PROVIDERS = PropertyIDs.SI_FULLCLIENTDATAPROVIDERS;  

    /** see PropertyIDs.SI_FCDP_SOURCENAME */
    public static final Integer FCDP_SOURCE_NAME = PropertyIDs.SI_FCDP_SOURCENAME;  

    /** see PropertyIDs.SI_FCDP_SOURCEID */
    public static final Integer FCDP_SOURCE_ID = PropertyIDs.SI_FCDP_SOURCEID;  

    /** see PropertyIDs.SI_FCDP_NBROWS */
    public static final Integer FCDP_NB_ROWS = PropertyIDs.SI_FCDP_NBROWS;  

    /** see PropertyIDs.SI_FCDP_ATTRDPLAD */
    public static final Integer FCDP_ATTR_DISPLAY = PropertyIDs.SI_FCDP_ATTRDPLAD;  

    /** see PropertyIDs.SI_FCDP_PARTIALRESULTS */
    public static final Integer FCDP_PARTIAL_RESULTS = PropertyIDs.SI_FCDP_PARTIALRESULTS;  

    /** see PropertyIDs.SI_FCDP_REFRESHDURATION */
    public static final Integer FCDP_REFRESH_DURATION = PropertyIDs.SI_FCDP_REFRESHDURATION;  

    /** see PropertyIDs.SI_FCDP_LASTREFRESHDATE */
    public static final Integer FCDP_LAST_REFRESH_DATE = PropertyIDs.SI_FCDP_LASTREFRESHDATE;  




    /**
     * Takes a key such as DOC_TYPE or FCDP_NB_ROWS and returns the name that PropertyIDs holds for
     * that ID. What happens for an ID PropertyIDs does not know, or for null, depends entirely on
     * idToName.
     */
    public static String toPropertyName(Integer nPid)
    {
        return PropertyIDs.idToName(nPid);
    }
}
