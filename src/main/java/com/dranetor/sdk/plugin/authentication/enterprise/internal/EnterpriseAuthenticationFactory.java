/*
 * Builds a new plug-in object on each call, chosen by interface name: "auth" gives
 * EnterpriseAuthPlugIn and "desktop" gives EnterpriseSecurityObject.
 */
package com.dranetor.sdk.plugin.authentication.enterprise.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class EnterpriseAuthenticationFactory implements IPluginFactory
{
    public EnterpriseAuthenticationFactory()
    {
    }

    public Object makePlugin(String interfaceName) throws SDKException
    {
        if (interfaceName.equals("auth"))
        {
            return new EnterpriseAuthPlugIn();
        }
        else if (interfaceName.equals("desktop"))
        {
            return new EnterpriseSecurityObject();
        }

        else
        {
            // Any other name fails with PluginNotFound naming "secEnterprise.<name>". A null name
            // throws NullPointerException at the first equals.
            throw new SDKException.PluginNotFound("secEnterprise." + interfaceName);
        }
    }
}
