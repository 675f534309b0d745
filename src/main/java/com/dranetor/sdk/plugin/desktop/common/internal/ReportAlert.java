/*
 * Reads and writes alert settings held in one PropertyBag: name, viewer URL, enabled flag and
 * alert set size. Getters raise PropertyNotFound for missing entries. As a ReportRefresher,
 * refresh acts on the properties it is given, not on this object's bag, and drops the viewer URL
 * and alert set size from them.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IReportAlert;
import com.dranetor.sdk.plugin.desktop.common.IReportRefreshOptions;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class ReportAlert
  implements IReportAlert, ReportRefresher
{
  private PropertyBag bag;

  public ReportAlert(PropertyBag theBag)
  {
    this.bag = theBag;
  }

  /**
   * Shared by all getters. Callers cast the result to the type they expect, so a stored value of
   * another type raises ClassCastException.
   */
  private Object getPropertyValue(Integer propertyID)
    throws SDKException
  {
    Property property = this.bag.getItem(propertyID);
    if (property == null) {
      throw new SDKException.PropertyNotFound(new String(PropertyIDs.idToName(propertyID)));
    }
    return property.getValue();
  }

  public String getName() throws SDKException {
    return (String)getPropertyValue(PropertyIDs.SI_NAME);
  }

  public String getViewerURL() throws SDKException {
    return (String)getPropertyValue(PropertyIDs.SI_VIEWER_URL);
  }

  public void setViewerURL(String url) {
    this.bag.setProperty(PropertyIDs.SI_VIEWER_URL, url);
  }

  public boolean isEnabled() throws SDKException {
    return ((Boolean)getPropertyValue(PropertyIDs.SI_ENABLED)).booleanValue();
  }

  public int getAlertSetSize() throws SDKException {
    return ((Integer)getPropertyValue(PropertyIDs.SI_ALERTSET_SIZE)).intValue();
  }

  public void setAlertSetSize(int size) {
    this.bag.setProperty(PropertyIDs.SI_ALERTSET_SIZE, size);
  }

  public void refresh(IProperties newProperties, IReportRefreshOptions refreshOptions)
    throws SDKException
  {
    // newProperties must actually be a PropertyBag, since removeLocal is called on it.
    PropertyBag builtBag = (PropertyBag)newProperties;
    builtBag.removeLocal(PropertyIDs.SI_VIEWER_URL);
    builtBag.removeLocal(PropertyIDs.SI_ALERTSET_SIZE);
  }
}
