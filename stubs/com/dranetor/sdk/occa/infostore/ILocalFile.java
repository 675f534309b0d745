/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

import java.io.File;
import java.io.InputStream;

/**
 * A file added from the local disk and not committed yet.
 */
public interface ILocalFile extends IFile
{
    File getFile();

    String getLocalFile() throws SDKException;

    InputStream getInputStream() throws SDKException;
}
