/*
 * Name and enabled state have only getters, while viewer URL and alert set size can also be set;
 * every getter declares SDKException.
 */
package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

/**
 * An alert defined in a report.
 */
public interface IReportAlert {

    String getName() throws SDKException;

    String getViewerURL() throws SDKException;

    void setViewerURL(String url);

    boolean isEnabled() throws SDKException;

    int getAlertSetSize() throws SDKException;

    void setAlertSetSize(int size);
}
