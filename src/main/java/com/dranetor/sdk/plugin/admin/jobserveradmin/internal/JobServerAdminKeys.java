/*
 * Names the job server's properties and metrics, plus the keys used inside its destination-list
 * records. Only MaxJobsName and TempDirName are registered with PropertyIDs.define, which yields
 * the Integer IDs that JobServerAdmin uses for its property getters and setters. The metric names
 * are passed as plain strings to the metric getters. ListKey and NameKey address the nested list
 * and each record's name.
 */
package com.dranetor.sdk.plugin.admin.jobserveradmin.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

class JobServerAdminKeys
{
   static final String ObjTypeNameMetric =
      "ISPROP_IPROC_OBJTYPENAME";
   static final String DllNameProperty =
      "DllName";
   static final String DllNameMetric =
      "ISPROP_IPROC_DLLNAME";
   static final String MaxJobsName =
      "ISPROP_IPROC_MAXJOBS";
   /**
    * Evaluated when the class loads, so this ID exists before JobServerAdmin first calls
    * getIntProp or setServerProperty with it.
    */
   static final Integer MaxJobsId =
      PropertyIDs.define(MaxJobsName);
   static final String StatFileName =
      "ISPROP_IPROC_STATFILE";
   static final String RequestPortLowerName =
      "ISPROP_IPROC_REQUESTPORTLOWER";
   static final String RequestPortUpperName =
      "ISPROP_IPROC_REQUESTPORTUPPER";
   static final String NumericIpName =
      "ISPROP_IPROC_NUMERICIP";
   static final String UrlFileName =
      "ISPROP_IPROC_URLFILE";
   static final String LogLevelName =
      "ISPROP_IPROC_LOGLEVEL";
   static final String CurJobsMetric =
      "ISPROP_IPROC_CURJOBS";
   static final String TotalJobsMetric =
      "ISPROP_IPROC_TOTALJOBS";
   static final String FailedCreatedMetric =
      "ISPROP_IPROC_FAILEDCREATED";
   static final String ChildTimeoutName =
      "ISPROP_OPROC_CHILDTIMEOUT";
   static final String PipeTimeoutName =
      "ISPROP_OPROC_PIPETIMEOUT";
   static final String NameServerName =
      "ISPROP_OPROC_NAMESERVER";
   static final String CmdLineName =
      "ISPROP_OPROC_CMDLINE";
   static final String TempDirName =
      "ISPROP_OPROC_TMPDIR";
   /**
    * Like MaxJobsId, this ID is defined at class load and is used by both getTempDir and
    * setTempDir.
    */
   static final Integer TempDirId =
      PropertyIDs.define(TempDirName);
   static final String MaxOverallLoadName =
      "ISPROP_GEN_MAXOVERALLLOAD";
   static final String ProcTypeMetric = "ProcType";
   /**
    * The value of this metric is a serialized property URI tagged JSDL, which getDestinations
    * parses.
    */
   static final String DestListMetric = "ISPROP_DEST_LIST";

   /**
    * Key of the nested bag holding the destination records by Integer index; within each record,
    * the name is found under NameKey.
    */
   public static final String ListKey = "m_list";
   public static final String NameKey = "m_name";
   public static final String ParentKey = "m_parent";

}
