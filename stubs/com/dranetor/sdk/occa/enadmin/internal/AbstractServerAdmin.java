/*
 * Stand-in for the framework's base of the server admin plug-ins (the framework is not part of
 * this project). initialize keeps what the server object hands over; initServiceAdmin binds the
 * named admin service of the server through its administrator; the readers take configured
 * properties by id and live metrics by name from that service. An absent value reads as null,
 * 0, 0.0 or false.
 */
package com.dranetor.sdk.occa.enadmin.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAa.OCAAdministrator;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.IServerGeneralMetrics;
import com.dranetor.sdk.occa.infostore.IInfoObject;

public abstract class AbstractServerAdmin implements IInternalAdminService, IAdministrator
{
    private String adminName;
    private Object administrator;
    private String userURI;
    private IInfoObject server;
    private ServiceAdmin serviceAdmin;

    public AbstractServerAdmin()
    {
    }

    public void initialize(String adminName, Object administrator, String userURI, IInfoObject server)
            throws SDKException
    {
        this.adminName = adminName;
        this.administrator = administrator;
        this.userURI = userURI;
        this.server = server;
    }

    protected void initServiceAdmin(String serviceAdminName) throws SDKException
    {
        serviceAdmin = getAdministrator().getServiceAdmin(serviceAdminName);
    }

    private OCAAdministrator getAdministrator() throws SDKException
    {
        if (!(administrator instanceof OCAAdministrator))
            throw new SDKException.ServiceFailure("OCAAdministrator", String.valueOf(adminName));
        return (OCAAdministrator) administrator;
    }

    public IServiceAdmin getServiceAdmin() throws SDKException
    {
        if (serviceAdmin == null)
            throw new SDKException.ServiceFailure(String.valueOf(adminName), "not initialized");
        return serviceAdmin;
    }

    public IServerGeneralMetrics getServerGeneralAdmin() throws SDKException
    {
        OCAAdministrator admin = getAdministrator();
        String[] services;
        try
        {
            services = admin.getServices();
        }
        catch (oca_abuse e)
        {
            throw SDKException.map(e);
        }
        for (int i = 0; i < services.length; i++)
            if ("ISGeneralAdmin".equals(services[i]))
                return admin.getServiceAdmin("ISGeneralAdmin");
        return null;
    }

    private Object prop(Integer id) throws SDKException
    {
        return getServiceAdmin().getServerProperty(id);
    }

    private Object metric(String name) throws SDKException
    {
        return ((ServiceAdmin) getServiceAdmin()).getMetric(name);
    }

    protected String getStringProp(Integer id) throws SDKException
    {
        return ServiceAdmin.toStringValue(prop(id));
    }

    protected int getIntProp(Integer id) throws SDKException
    {
        return ServiceAdmin.toInt(prop(id));
    }

    protected int getIntPropFromString(Integer id) throws SDKException
    {
        return ServiceAdmin.toInt(prop(id));
    }

    protected boolean getBoolProp(Integer id) throws SDKException
    {
        return ServiceAdmin.toBoolean(prop(id));
    }

    protected String getStringMetric(String name) throws SDKException
    {
        return ServiceAdmin.toStringValue(metric(name));
    }

    protected int getIntMetric(String name) throws SDKException
    {
        return ServiceAdmin.toInt(metric(name));
    }

    protected int getIntMetricAsString(String name) throws SDKException
    {
        return ServiceAdmin.toInt(metric(name));
    }

    protected boolean getBoolMetric(String name) throws SDKException
    {
        return ServiceAdmin.toBoolean(metric(name));
    }

    protected double getDoubleMetric(String name) throws SDKException
    {
        return ServiceAdmin.toDouble(metric(name));
    }

    protected double getDoubleMetricAsString(String name) throws SDKException
    {
        return ServiceAdmin.toDouble(metric(name));
    }
}
