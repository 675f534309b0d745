/*
 * makePlugin hands back a fresh WebiInfoViewObject for "desktop" only. For another protocol such
 * as "rich" it throws PluginNotFound carrying "CrystalEnterprise.webiinfoview.rich".
 */
package com.torvevia.sdk.plugin.desktop.webiinfoview.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class WebiInfoViewFactory implements IPluginFactory
{
    public Object makePlugin(String protocol) throws SDKException
    {
        Object obj;

        if (!protocol.equals("desktop"))
            throw new com.dranetor.sdk.exception.SDKException.PluginNotFound((new StringBuffer("CrystalEnterprise.webiinfoview.")).append(protocol).toString());
        obj = new WebiInfoViewObject();
        return obj;
    }
}
