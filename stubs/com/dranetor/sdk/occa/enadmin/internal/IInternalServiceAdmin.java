/*
 * Stand-in for the framework's entry point of a sub-admin working on another admin's service
 * (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.enadmin.internal;

import com.dranetor.sdk.exception.SDKException;

public interface IInternalServiceAdmin
{
    void initialize(IServiceAdmin serviceAdmin) throws SDKException;
}
