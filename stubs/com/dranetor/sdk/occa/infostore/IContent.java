/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Marks an info object that holds content (a document): its stored file and the processing view
 * that matches its kind.
 */
public interface IContent extends IInfoObject
{
    byte[] getContent() throws SDKException;

    InputStream getInputStream() throws SDKException;

    void writeContent(OutputStream writer) throws SDKException;

    long getContentLength() throws SDKException;

    String getMimeType();

    Object getPluginProcessingInterface(String iid) throws SDKException;
}
