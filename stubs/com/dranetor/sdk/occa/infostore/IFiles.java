/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

import java.util.List;

/**
 * The files of an info object. Elements are IFile (ILocalFile until committed, IRemoteFile after).
 */
public interface IFiles extends List
{
    void addFile(String localPath, boolean deleteAfterCommit) throws SDKException;

    void addUniqueFile(String localPath, boolean deleteAfterCommit) throws SDKException;

    void replace(int index, String localPath, boolean deleteAfterCommit) throws SDKException;

    void replace(int index, String localPath, String name, String directory, String extension, String mimeType, boolean deleteAfterCommit) throws SDKException;

    void replaceUnique(int index, String localPath, boolean deleteAfterCommit) throws SDKException;
}
