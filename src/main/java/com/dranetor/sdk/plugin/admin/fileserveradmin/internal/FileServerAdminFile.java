/*
 * Holds one entry from the file server's active-file metric: the constructor reads the name,
 * reader count and writer count out of the entry's bag once, and the getters return those stored
 * values.
 */
package com.dranetor.sdk.plugin.admin.fileserveradmin.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.admin.fileserveradmin.IFRSAdminFile;

class FileServerAdminFile implements IFRSAdminFile
{
   /**
    * Later changes to fileInfo have no effect here, because the values are read only at
    * construction.
    */
   FileServerAdminFile(PropertyBag fileInfo)
   {
      filename = fileInfo.getString(FileServerAdminKeys.NameProperty);
      readers = fileInfo.getInt(FileServerAdminKeys.NumReaderProperty);
      writers = fileInfo.getInt(FileServerAdminKeys.NumWriterProperty);
   }

   public String getFilename() { return filename; }
   public int getReaders() { return readers; }
   public int getWriters() { return writers; }

   private String filename;
   private int readers;
   private int writers;
}
