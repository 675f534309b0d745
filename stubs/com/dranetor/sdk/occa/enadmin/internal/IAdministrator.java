/*
 * Stand-in for the framework's server administrator view (the framework is not part of this
 * project).
 */
package com.dranetor.sdk.occa.enadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.IServerGeneralMetrics;

public interface IAdministrator
{
    IServerGeneralMetrics getServerGeneralAdmin() throws SDKException;
}
