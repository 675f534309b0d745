package com.torvevia.sdk.plugin.admin.fullclientserveradmin.internal;

import com.torvevia.sdk.plugin.admin.fullclientserveradmin.IFullClientCacheAdmin;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.enadmin.internal.IInternalAdminService;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * @brief This class implements the Full Client Cache Administrator Service interface
 * @see IFullClientCacheAdmin
 *
 */
class FullClientCacheAdminService extends AbstractServerAdmin implements
    IInternalAdminService, IFullClientCacheAdmin
{
  /**
   * Iniitlize the Administrator.
   *
   */
  public void initialize(String kind, Object context, String password,
      IInfoObject iobj) throws SDKException
  {
    // The base class must be initialized before the service admin is set up. The kind passed in
    // names the service admin.
    super.initialize(kind, context, password, iobj);
    initServiceAdmin( kind );
  }

  /**
   * Commit all changes
   *
   */
  public void commit() throws SDKException
  {
    // Commits through the same service admin object that the setters write to.
    getServiceAdmin().commit();
  }

  /**
   * Get always share report jobs
   *
   */
  public boolean isAlwaysShareReportJobsUpdate() throws SDKException
  {
    return getBoolProp(FullClientAdminProperties.alwaysShareProperty);
  }

  /**
   * Set always share report jobs
   *
   */
  public void setAlwaysShareReportJobsUpdate(boolean b) throws SDKException
  {
    // The flag is stored as the string "true" or "false", matching the full-client procedural
    // admin.
    getServiceAdmin().setServerProperty(FullClientAdminProperties.alwaysShareProperty,
        b ? "true" : "false");
  }

  /**
   * Get cache purge threshold
   *
   */
   public int getCachePurgeThresholdUpdate() throws SDKException
   {
     // Read with getIntPropFromString because the setter below stores the threshold as decimal
     // text, not as an Integer.
     return getIntPropFromString(FullClientAdminProperties.cacheToKeepProperty);
   }

   /**
    * Set cache purge threshold
    *
    */
   public void setCachePurgeThresholdUpdate(int i) throws SDKException
   {
     // No range check is made. For example, 250 is stored as "250" and -1 as "-1".
     String value = Integer.toString(i);
     getServiceAdmin().setServerProperty(FullClientAdminProperties.cacheToKeepProperty, value);
   }

  /**
   * Is always share report jobs
   *
   */
  public boolean isAlwaysShareReportJobs() throws SDKException
  {
    // Reads the metric by name, not by the property ID used by the Update getter.
    return getBoolMetric(FullClientAdminProperties.alwaysShareName);
  }

  /**
   * Get cache purge threshold
   *
   */
  public int getCachePurgeThreshold() throws SDKException
  {
    // The metric is also read from its string form, matching how the threshold is written.
    return getIntMetricAsString(FullClientAdminProperties.cacheToKeepName);
  }

}
