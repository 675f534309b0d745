/*
 * Stand-in for the framework's entry point of an admin plug-in (the framework is not part of this
 * project): the server object hands the plug-in its admin name, the server's administrator, the
 * user and itself.
 */
package com.dranetor.sdk.occa.enadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;

public interface IInternalAdminService
{
    void initialize(String adminName, Object administrator, String userURI, IInfoObject server) throws SDKException;
}
