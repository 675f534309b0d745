/*
 * Stand-in for the framework's service admin (the framework is not part of this project): one
 * admin service of one server. Changes are staged by setServerProperty and stored by commit.
 */
package com.dranetor.sdk.occa.enadmin.internal;

import com.dranetor.sdk.exception.SDKException;

public interface IServiceAdmin
{
    void setServerProperty(Integer id, Object value) throws SDKException;

    Object getServerProperty(Integer id) throws SDKException;

    void commit() throws SDKException;
}
