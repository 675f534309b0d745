/*
 * Contract for objects that adjust a properties collection during a report refresh, steered by
 * refresh options. ReportAlert and ReportLogon implement it.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IReportRefreshOptions;
import com.dranetor.sdk.properties.IProperties;

public abstract interface ReportRefresher
{
  public abstract void refresh(IProperties properties, IReportRefreshOptions options)
    throws SDKException;
}
