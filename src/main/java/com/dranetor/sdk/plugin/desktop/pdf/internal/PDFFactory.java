/*
 * Plugin factory that returns a new PdfContentObject for the ID "desktop" and throws
 * PluginNotFound, naming the prefixed plugin, for any other ID.
 */
package com.dranetor.sdk.plugin.desktop.pdf.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class PDFFactory implements IPluginFactory
{
    public Object makePlugin(String ID) throws SDKException
    {
        if (ID.equals("desktop"))
        {
            return new PdfContentObject();
        }
        throw new SDKException.PluginNotFound("CrystalEnterprise.PDF." + ID);
    }
}
