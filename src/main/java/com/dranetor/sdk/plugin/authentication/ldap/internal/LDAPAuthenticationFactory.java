package com.dranetor.sdk.plugin.authentication.ldap.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class LDAPAuthenticationFactory
    implements IPluginFactory
{
    /** 
     * @param inPluginID the ID of the plugin to create.
     * @return an instance to handle the PluginID.
     * @throws PluginNotFound - thrown if not to handle this kind of PluginID.
     */
    public Object makePlugin(String inPluginID) throws SDKException
    {
        if (inPluginID.equals("auth"))
        {
            return new LdapSecurityPlugIn();
        }
        else if (inPluginID.equals("desktop"))
        {
            return new LDAPAuthInfoObject();
        }
        else
        {
            throw new SDKException.PluginNotFound("secLDAP." + inPluginID);
        }
    }
}
