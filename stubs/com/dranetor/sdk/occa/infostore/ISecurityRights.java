/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

public interface ISecurityRights
{
    ISecurityRight addCustomRight(int rightID, String kind) throws SDKException;

    ISecurityRight addSystemRight(int rightID) throws SDKException;

    ISecurityRight get(int rightID) throws SDKException;

    ISecurityRight get(int rightID, String kind) throws SDKException;

    void remove(int rightID) throws SDKException;
}
