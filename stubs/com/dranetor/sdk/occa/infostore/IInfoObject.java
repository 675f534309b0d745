/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.IProperties;

/**
 * An object of the repository: a typed view over its property bag.
 */
public interface IInfoObject
{
    IProperties properties();

    int getID();

    String getCUID() throws SDKException;

    String getTitle();

    void setTitle(String title);

    String getDescription();

    void setDescription(String description);

    String getKind() throws SDKException;

    String getProgID() throws SDKException;

    int getParentID() throws SDKException;

    void setParentID(int parentID) throws SDKException;

    IFiles getFiles() throws SDKException;

    IProcessingInfo getProcessingInfo();

    Object getSchedulingInfo();

    ISecurityInfo getSecurityInfo() throws SDKException;
}
