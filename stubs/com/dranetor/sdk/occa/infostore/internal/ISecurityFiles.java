/*
 * Stand-in for the SDK framework (the framework is not part of this project): files whose
 * download can be made to need a right.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFiles;

public interface ISecurityFiles extends IFiles
{
    void setEnforceDownloadRight(boolean enforce, Object rightID) throws SDKException;
}
