/*
 * Stand-in for the SDK framework (the framework is not part of this project): finds service
 * factories by name.
 */
package com.dranetor.sdk.occamgr.internal;

import com.dranetor.sdk.exception.SDKException;

public interface IOCCAMgr
{
    IOCCAFactory getOCCAFactory(String name) throws SDKException;
}
