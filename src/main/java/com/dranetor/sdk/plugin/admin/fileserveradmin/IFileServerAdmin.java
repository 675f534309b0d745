/*
 * Root directory has a direct get/set pair, while idle time splits into setMaxIdleTimeUpdate with
 * getMaxIdleTimeUpdate and a separate getMaxIdleTime. Hostname, byte and disk figures, connections
 * and active files are read-only.
 */
package com.dranetor.sdk.plugin.admin.fileserveradmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * File repository server settings and metrics.
 */
public interface IFileServerAdmin
{
    String getRootDirectory() throws SDKException;
    void setRootDirectory(String rootdir) throws SDKException;
    int getMaxIdleTime() throws SDKException;
    void setMaxIdleTimeUpdate(int maxIdleTimeUpdate) throws SDKException;
    void commit() throws SDKException;
    String getHostname() throws SDKException;
    /**
     * Byte and disk figures are double, not int or long.
     */
    double getBytesWritten() throws SDKException;
    double getBytesSent() throws SDKException;
    int getClientConnections() throws SDKException;
    double getAvailableDiskSpace() throws SDKException;
    double getDiskSpaceLeft() throws SDKException;
    double getTotalDiskSpace() throws SDKException;
    double getAvailableDiskPercent() throws SDKException;
    /**
     * Each active file reports its name and reader and writer counts.
     */
    IFRSAdminFile[] getListActiveFiles() throws SDKException;
    int getMaxIdleTimeUpdate() throws SDKException;
}
