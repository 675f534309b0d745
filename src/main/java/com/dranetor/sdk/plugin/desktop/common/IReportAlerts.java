package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.ISDKList;

/**
 * The alerts of a report and the body of the alert notification.
 */
public interface IReportAlerts extends ISDKList {

    String getBody() throws SDKException;

    void setBody(String body);
}
