/*
 * Reads and writes one integer setting of a single sign-on service, the context cache expiry,
 * through the AbstractServerAdmin helpers. initialize sets up the service admin under the name
 * SSOAdmin, the setter hands values to that service admin, and commit forwards to its commit.
 */
package com.dranetor.sdk.plugin.admin.ssoadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.enadmin.internal.IInternalAdminService;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.plugin.admin.ssoadmin.ISingleSignOnAdmin;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Implement the ISingleSignOnAdmin object.
 */
class SingleSignOnAdminImpl extends AbstractServerAdmin implements IInternalAdminService, ISingleSignOnAdmin
{
    /**
     * Registered once when the class loads and shared by the getter and setter, so both address
     * the same server property.
     */
    private static final Integer contextCacheExpiryId = PropertyIDs.define("SSPI_CTXT_CACHE_EXPIRY");

    public void initialize(String _cuid, Object _interfaceAccessor, String _profName, IInfoObject _info) throws SDKException
    {
        super.initialize(_cuid, _interfaceAccessor, _profName, _info);
        initServiceAdmin("SSOAdmin");
    }


    /**
     * ISingleSignOnAdmin implementation
     */

    public int getProviderContextCacheExpiry() throws SDKException
    {
        return getIntProp(contextCacheExpiryId);
    }

    public void setProviderContextCacheExpiry(int expiry) throws SDKException
    {
        // The int is boxed and passed unchecked, so zero or negative expiry values are not
        // rejected here.
        getServiceAdmin().setServerProperty(contextCacheExpiryId, new Integer(expiry));
    }

    public void commit() throws SDKException
    {
        getServiceAdmin().commit();
    }
}
