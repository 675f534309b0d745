/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file held by the repository server.
 */
public interface IRemoteFile extends IFile
{
    boolean download(byte[] buffer) throws SDKException;

    boolean download(OutputStream stream) throws SDKException;

    boolean download(String localPath) throws SDKException;

    InputStream getInputStream() throws SDKException;
}
