/*
 * Holds the names of the always-share, allow-VBA and cache-to-keep settings, and registers each
 * name with PropertyIDs.define in a static initializer. The FullClient services read and write
 * settings by these IDs and read metrics by the names.
 */
package com.torvevia.sdk.plugin.admin.fullclientserveradmin.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

class FullClientAdminProperties
{
  public static final String alwaysShareName;
  public static final String allowVbaName;
  public static final String cacheToKeepName;
  public static final Integer alwaysShareProperty;
  public static final Integer allowVbaProperty;
  public static final Integer cacheToKeepProperty;

  static {
    alwaysShareName = "AlwaysShare";
    allowVbaName = "AllowVBA";
    cacheToKeepName = "CacheToKeep";

    alwaysShareProperty = PropertyIDs.define(alwaysShareName);
    allowVbaProperty    = PropertyIDs.define(allowVbaName);
    cacheToKeepProperty = PropertyIDs.define(cacheToKeepName);
  }
}
