/*
 * Exposes a file server's configurable properties and read-only metrics on top of
 * AbstractServerAdmin. Getters read properties with getStringProp or getIntProp and metrics with
 * the get*Metric helpers. Setters pass new values to getServiceAdmin().setServerProperty, and
 * commit forwards to that same service admin's commit, so initialize has to run before any setter
 * or commit. getListActiveFiles parses a metric string into FileServerAdminFile objects.
 */
package com.dranetor.sdk.plugin.admin.fileserveradmin.internal;

import com.dranetor.celib.exception.CelibException;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.uri.AbstractURI;
import com.dranetor.celib.uri.PropertyURI;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.plugin.admin.fileserveradmin.IFRSAdminFile;
import com.dranetor.sdk.plugin.admin.fileserveradmin.IFileServerAdmin;

class FileServerAdmin extends AbstractServerAdmin implements IFileServerAdmin
{
   public void initialize(String cuid, Object pi, String kind,
                          IInfoObject iInfoObject)
      throws SDKException
   {
      super.initialize(cuid, pi, kind, iInfoObject);
      // Runs after the base initialize under the name "FileServerAdmin"; every setter and commit
      // then reaches the server through getServiceAdmin.
      initServiceAdmin("FileServerAdmin");
   }

   public String getRootDirectory() throws SDKException
   {
      return getStringProp(FileServerAdminKeys.RootDirectoryId);
   }
   public void setRootDirectory(String rootdir) throws SDKException
   {
      getServiceAdmin().setServerProperty(FileServerAdminKeys.RootDirectoryId, rootdir);
   }
   public int getMaxIdleTime() throws SDKException
   {
      return getIntProp(FileServerAdminKeys.MaxIdleTimeId);
   }
   public void setMaxIdleTimeUpdate(int maxIdleTimeUpdate) throws SDKException
   {
      // The int is boxed as an Integer and stored under MaxIdleTimeId, which is the same key that
      // getMaxIdleTime and getMaxIdleTimeUpdate read.
      getServiceAdmin().setServerProperty(
         FileServerAdminKeys.MaxIdleTimeId, new Integer(maxIdleTimeUpdate));
   }
   public void commit() throws SDKException
   {
      getServiceAdmin().commit();
   }
   public String getHostname() throws SDKException
   {
      return getStringMetric(FileServerAdminKeys.HostnameMetric);
   }
   public double getBytesWritten() throws SDKException
   {
      return getDoubleMetric(FileServerAdminKeys.BytesWrittenMetric);
   }
   public double getBytesSent() throws SDKException
   {
      return getDoubleMetric(FileServerAdminKeys.BytesSentMetric);
   }
   public int getClientConnections() throws SDKException
   {
      return getIntMetric(FileServerAdminKeys.ClientConnectionsMetric);
   }
   public double getAvailableDiskSpace() throws SDKException
   {
      return getDoubleMetric(FileServerAdminKeys.AvailableDiskSpaceMetric);
   }
   public double getDiskSpaceLeft() throws SDKException
   {
      return getDoubleMetric(FileServerAdminKeys.DiskSpaceLeftMetric);
   }
   public double getTotalDiskSpace() throws SDKException
   {
      return getDoubleMetric(FileServerAdminKeys.TotalDiskSpaceMetric);
   }
   public double getAvailableDiskPercent() throws SDKException
   {
      return getDoubleMetric(FileServerAdminKeys.AvailableDiskPercentMetric);
   }
   public IFRSAdminFile[] getListActiveFiles() throws SDKException
   {
      // Returned as null when the server reports no active-file metric, whereas an empty FileList
      // yields a zero-length array.
      IFRSAdminFile fileinfo[] = null;
      String proplist = getStringMetric(FileServerAdminKeys.ListActiveFilesMetric);
      if(proplist != null) {
         AbstractURI opcElem = null;
         try {
            // The metric arrives as a serialized property URI, and a parse failure is rethrown as
            // SDKException.URIFormat carrying the raw string.
            opcElem = new PropertyURI(proplist);
         }
         catch(CelibException e) {
            throw new SDKException.URIFormat(proplist, e);
         }
         PropertyBag props = opcElem.getProperties();
         // The file entries are held in a nested bag under FileList, each keyed by an Integer
         // index.
         PropertyBag filelist = props.getPropertyBag(
            FileServerAdminKeys.FileListProperty);
         // The array length comes from the bag size, and each index from 0 to size-1 is looked up;
         // a FileList of 3 entries reads keys 0, 1 and 2.
         fileinfo = new FileServerAdminFile[filelist.size()];
         for(int i = 0; i < fileinfo.length; ++i) {
            PropertyBag fileinfoi = filelist.getPropertyBag(new Integer(i));
            fileinfo[i] = new FileServerAdminFile(fileinfoi);
         }
      }

      return fileinfo;
   }

   /**
    * Reads the same MaxIdleTimeId property as getMaxIdleTime, so both methods return the same
    * value.
    */
   public int getMaxIdleTimeUpdate() throws SDKException
   {
      return getIntProp(FileServerAdminKeys.MaxIdleTimeId);
   }
}
