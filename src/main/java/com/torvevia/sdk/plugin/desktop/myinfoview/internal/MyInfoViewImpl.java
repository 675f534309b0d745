/*
 * Exposes an info object's stored layout XML string and its corporate and personal category sets,
 * reading and writing through the property storage inherited from AbstractSendableObject.
 */
package com.torvevia.sdk.plugin.desktop.myinfoview.internal;

import com.torvevia.sdk.plugin.desktop.myinfoview.IMyInfoView;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractSendableObject;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Set;

/**
 * @Name MyInfoViewImpl
 * @Def Implementation class for IMyInfoView.
 * 
 */
class MyInfoViewImpl extends AbstractSendableObject implements IMyInfoView
{
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.myinfoview.IMyInfoView#getLayoutXml()
     */
    public String getLayoutXml() throws SDKException
    {
        // The cast assumes the value stored under SI_LAYOUT_XML is a String, so a value of any
        // other type makes this throw ClassCastException.
        return (String) getProperty(PropertyIDs.SI_LAYOUT_XML).getValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.myinfoview.IMyInfoView#setLayoutXml(java
     * .lang.String)
     */
    public void setLayoutXml(final String layoutXML)
    {
        // Uses the same property ID that getLayoutXml reads.
        setProperty(PropertyIDs.SI_LAYOUT_XML, layoutXML);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.myinfoview.IMyInfoView#getCorporateCategories
     * ()
     */
    public Set getCorporateCategories() throws SDKException
    {
        // Delegates unchanged to the inherited implementation and adds no logic of its own.
        return super.getCorporateCategories();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.myinfoview.IMyInfoView#getPersonalCategories
     * ()
     */
    public Set getPersonalCategories() throws SDKException
    {
        return super.getPersonalCategories();
    }
}
