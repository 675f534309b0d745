/*
 * Declares the Webi server administration contract that WebiServerAdminService implements. Most
 * settings come as a pair of methods ending in Update, one to read the setting and one to write
 * it, plus a getter without the suffix. In the implementation the Update methods work by property
 * ID, and the plain getters read a metric by the setting's name. getConnectionCount and
 * getTotalRequests have no setter. commit is declared last, and in the implementation it forwards
 * to the service admin after the setters have run.
 */
package com.torvevia.sdk.plugin.admin.webiserveradmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * This interface provides methods to administer the Webi servers.
 * These are the parameters you can set for Webi servers.
 *
 */
public interface IWebiServerAdmin
{

  //
  // Admin Update

  public int getMaxConnectionsUpdate() throws SDKException;
  /**
   * WebiServerAdminService boxes this int into an Integer and sends it to the service admin under
   * the MaxConnections property ID.
   */
  public void setMaxConnectionsUpdate(int maxConnections) throws SDKException;

  public int getConnectionTimeoutMinutesUpdate() throws SDKException;
  public void setConnectionTimeoutMinutesUpdate(int minutes) throws SDKException;

  public boolean isDocExpressEnabledUpdate() throws SDKException;
  public void setDocExpressEnabledUpdate(boolean docExpressEnabled) throws SDKException;

  public int getDocExpressCacheDurationMinutesUpdate() throws SDKException;
  public void setDocExpressCacheDurationMinutesUpdate(int cacheDurationMinutes) throws SDKException;

  public int getDocExpressMaxCacheSizeKBUpdate() throws SDKException;
  public void setDocExpressMaxCacheSizeKBUpdate(int maxCacheSizeKB) throws SDKException;

  public boolean isDocExpressRealTimeCachingEnabledUpdate() throws SDKException;
  public void setDocExpressRealTimeCachingEnabledUpdate(boolean b) throws SDKException;

  public boolean isListOfValuesCacheEnabledUpdate() throws SDKException;
  public void setListOfValuesCacheEnabledUpdate(boolean b) throws SDKException;

  public int getListOfValuesBatchSizeUpdate() throws SDKException;
  public void setListOfValuesBatchSizeUpdate(int listOfValuesBatchSize) throws SDKException;

  public int getUniverseMaxCacheSizeUpdate() throws SDKException;
  public void setUniverseMaxCacheSizeUpdate(int maxCacheSizeKB) throws SDKException;

  /**
   * From here the plain getters read the server's metric under the setting's name, not the
   * property ID that the Update methods use.
   */
  public int getMaxConnections() throws SDKException;
  public int getConnectionTimeoutMinutes() throws SDKException;
  public boolean isDocExpressEnabled() throws SDKException;
  public int getDocExpressCacheDurationMinutes() throws SDKException;
  public int getDocExpressMaxCacheSizeKB() throws SDKException;
  public boolean isDocExpressRealTimeCachingEnabled() throws SDKException;
  public boolean isListOfValuesCacheEnabled() throws SDKException;
  public int getListOfValuesBatchSize() throws SDKException;
  public int getUniverseMaxCacheSize() throws SDKException;

  /**
   * These two are read only as metrics, and no Update pair exists for either of them.
   */
  public int getConnectionCount() throws SDKException;
  public int getTotalRequests() throws SDKException;
  /**
   * A second group of Update pairs starts here, for settings added after the first block, and
   * their plain metric getters close the list.
   */
  public int getDocExpressMaxReductionSpaceOfCacheUpdate() throws SDKException;
  public void setDocExpressMaxReductionSpaceOfCacheUpdate(int maxReductionSpace) throws SDKException;
  public int getDocExpressCacheCleanupIntervalUpdate() throws SDKException;
  public void setDocExpressCacheCleanupIntervalUpdate(int cacheCleanupInterval) throws SDKException;
  /**
   * Backed by the property named WIDMaxCacheSize, not a name containing MaxDocCache.
   */
  public int getMaxDocCacheSizeUpdate() throws SDKException;
  public void setMaxDocCacheSizeUpdate(int maxDocCacheSize) throws SDKException;
  public int getCustomSortMaxSizeUpdate() throws SDKException;
  public void setCustomSortMaxSizeUpdate(int customSortMaxSize) throws SDKException;
  public int getCharStreamMaxSizeUpdate() throws SDKException;
  public void setCharStreamMaxSizeUpdate(int charStreamMaxSize) throws SDKException;
  public int getBinStreamMaxSizeUpdate() throws SDKException;
  public void setBinStreamMaxSizeUpdate(int binStreamMaxSize) throws SDKException;
  public int getDocExpressMaxReductionSpaceOfCache() throws SDKException;
  public int getDocExpressCacheCleanupInterval() throws SDKException;
  public int getMaxDocCacheSize() throws SDKException;
  public int getCustomSortMaxSize() throws SDKException;
  public int getCharStreamMaxSize() throws SDKException;
  public int getBinStreamMaxSize() throws SDKException;

  /**
   * Declared without public, but interface methods are public anyway, so callers see no
   * difference.
   */
  void commit() throws SDKException;
}
