package com.torvevia.sdk.plugin.admin.fullclientserveradmin.internal;

import com.torvevia.sdk.plugin.admin.fullclientserveradmin.IFullClientProcAdmin;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.enadmin.internal.IInternalAdminService;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * @brief This class implements the Full Client Procedural Administrator Service interface
 * @see IFullClientProcAdmin
 *
 */
class FullClientProcAdminService extends AbstractServerAdmin implements
    IInternalAdminService, IFullClientProcAdmin
{
  /**
   * Initilize the instance administrator.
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
   * Commit all changes.
   *
   */
  public void commit() throws SDKException
  {
    // Commits through the same service admin object that the setters below write to.
    getServiceAdmin().commit();
  }

  /**
   * Get always share report jobs
   *
   */
  public boolean isAlwaysShareReportJobsUpdate() throws SDKException
  {
    // The Update getters read the setting by its registered property ID. The plain is-methods read
    // the metric by name, so the two can report different values.
    return getBoolProp(FullClientAdminProperties.alwaysShareProperty);
  }

  /**
   * Set always share report jobs
   *
   */
  public void setAlwaysShareReportJobsUpdate(boolean b) throws SDKException
  {
    // The flag is stored as the string "true" or "false", not as a Boolean object.
    getServiceAdmin().setServerProperty(FullClientAdminProperties.alwaysShareProperty,
        b ? "true" : "false");
  }

  /**
   * Get Allow VBA
   *
   */
  public boolean isAllowVBAUpdate() throws SDKException
  {
    return getBoolProp(FullClientAdminProperties.allowVbaProperty);
  }

  /**
   * Set Allow VBA
   *
   */
  public void setAllowVBAUpdate(boolean b) throws SDKException
  {
    getServiceAdmin().setServerProperty(FullClientAdminProperties.allowVbaProperty,
        b ? "true" : "false");
  }

  /**
   * Is always share report jobs
   *
   */
  public boolean isAlwaysShareReportJobs() throws SDKException
  {
    // Reads the metric by its name string, not by the property ID used by the Update getter.
    return getBoolMetric(FullClientAdminProperties.alwaysShareName);
  }

  /**
   * Is Allow VBA
   *
   */
  public boolean isAllowVBA() throws SDKException
  {
       return getBoolMetric(FullClientAdminProperties.allowVbaName);
  }

}
