/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

public interface IFile
{
    String getName();

    long getSize() throws SDKException;

    void commit() throws SDKException;
}
