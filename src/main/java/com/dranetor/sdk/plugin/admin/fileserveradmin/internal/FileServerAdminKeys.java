/*
 * Names the file server's properties and metrics. The three property names are also passed to
 * PropertyIDs.define to obtain the Integer IDs that FileServerAdmin reads and writes. The metric
 * names are passed as plain strings to the metric getters. The last four constants are keys inside
 * the active-files metric's property bag.
 */
package com.dranetor.sdk.plugin.admin.fileserveradmin.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

class FileServerAdminKeys
{
   public static final String RootDirectoryName = "FRSRootDirectory";
   public static final String MaxIdleTimeName = "FRSMaxIdleTime";
   public static final String CategoryName = "FRSCategory";
   /**
    * Evaluated in the static initializer when the class loads, so each ID is defined before
    * FileServerAdmin first reads or writes it.
    */
   public static final Integer RootDirectoryId
      = PropertyIDs.define(RootDirectoryName);
   public static final Integer MaxIdleTimeId
      = PropertyIDs.define(MaxIdleTimeName);
   public static final Integer CategoryId
      = PropertyIDs.define(CategoryName);
   /**
    * Metric names are used as plain strings and are not registered as IDs.
    */
   public static final String HostnameMetric = "FRSHostname";
   public static final String BytesWrittenMetric = "FRSNumBytesWritten";
   public static final String BytesSentMetric = "FRSNumBytesSent";
   public static final String ListActiveFilesMetric = "FRSListActiveFiles";
   public static final String ClientConnectionsMetric = "FRSNumClientConnections";
   public static final String AvailableDiskSpaceMetric = "FRSAvailableDiskSpace";
   public static final String DiskSpaceLeftMetric = "FRSDiskSpaceLeft";
   public static final String TotalDiskSpaceMetric = "FRSTotalDiskSpace";
   public static final String AvailableDiskPercentMetric = "FRSAvailableDiskPercent";
   // keys of the entries in the list of active files metric
   public static final String NameProperty = "Name";
   public static final String NumReaderProperty = "NumReader";
   public static final String NumWriterProperty = "NumWriter";
   public static final String FileListProperty = "FileList";
}
