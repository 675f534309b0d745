/*
 * Pairs the file poll time with a setter and commit; hostname, monitored files, each with a name
 * and last notification Date, and the event count are read-only.
 */
package com.dranetor.sdk.plugin.admin.eventserveradmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * Event server poll time, monitored files and event count.
 */
public interface IEventServerAdmin
{
    int getFilePollTime() throws SDKException;
    void setFilePollTime(int pollFreq) throws SDKException;
    String getHostname() throws SDKException;
    IEventServerAdminFile[] getListFileMonitored() throws SDKException;
    int getEvents() throws SDKException;
    void commit() throws SDKException;
}
