/*
 * Stand-in for the framework's base of sub-admins that work on another admin's service (the
 * framework is not part of this project): flags are read from and staged into that service, so
 * the owning admin's commit stores them.
 */
package com.dranetor.sdk.occa.enadmin.internal;

import com.dranetor.sdk.exception.SDKException;

public abstract class AbstractServiceAdmin implements IInternalServiceAdmin
{
    private IServiceAdmin serviceAdmin;

    public AbstractServiceAdmin()
    {
    }

    public void initialize(IServiceAdmin serviceAdmin) throws SDKException
    {
        this.serviceAdmin = serviceAdmin;
    }

    private IServiceAdmin service() throws SDKException
    {
        if (serviceAdmin == null)
            throw new SDKException.ServiceFailure(getClass().getName(), "not initialized");
        return serviceAdmin;
    }

    protected boolean getBoolProp(Integer id) throws SDKException
    {
        return ServiceAdmin.toBoolean(service().getServerProperty(id));
    }

    protected void setServerProperty(Integer id, boolean value) throws SDKException
    {
        service().setServerProperty(id, value ? Boolean.TRUE : Boolean.FALSE);
    }
}
