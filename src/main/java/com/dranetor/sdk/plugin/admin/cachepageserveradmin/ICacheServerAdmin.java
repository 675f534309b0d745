/*
 * Adds cache settings to the page server ones it inherits, each setting as a get/set Update pair
 * plus a plain getter, and read-only drive use, hit rate and connected page servers.
 */
package com.dranetor.sdk.plugin.admin.cachepageserveradmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * Cache server settings and metrics, and its connected page servers.
 */
public interface ICacheServerAdmin extends IPageServerAdmin
{
    int getCacheSizeUpdate() throws SDKException;
    void setCacheSizeUpdate(int anInt) throws SDKException;
    /**
     * Redeclares IPageServerAdmin's refresh Update pair with the same signatures.
     */
    int getRefreshUpdate() throws SDKException;
    void setRefreshUpdate(int anInt) throws SDKException;
    boolean isDbAlwaysHitOnRefreshUpdate() throws SDKException;
    void setDbAlwaysHitOnRefreshUpdate(boolean aBool) throws SDKException;
    int getCacheSize() throws SDKException;
    int getRefresh() throws SDKException;
    boolean isDbAlwaysHitOnRefresh() throws SDKException;
    long getDriveSpaceUsed() throws SDKException;
    double getHitRate() throws SDKException;
    IPageServerConnection[] getPageServerConnection() throws SDKException;
}
