package com.dranetor.sdk.plugin.admin.fileserveradmin;

/**
 * A file open on the file repository server.
 */
public interface IFRSAdminFile
{
    String getFilename();
    int getReaders();
    int getWriters();
}
