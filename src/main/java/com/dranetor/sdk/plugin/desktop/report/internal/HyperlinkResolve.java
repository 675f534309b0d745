/*
 * Holds one hyperlink resolve entry: a hyperlink name, the ID it resolves to and whether that ID
 * is a CUID, all kept in a property bag. An entry is built either from an existing bag or through
 * setValues on a fresh bag. attach moves the values into a collection's properties and then works
 * on those instead. Equality uses only the hyperlink name, and the hash code is cached from the
 * name whenever it is set.
 */
package com.dranetor.sdk.plugin.desktop.report.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.desktop.report.IReportHyperlinkResolve;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.ISDKSetItem;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Map;

class HyperlinkResolve implements IReportHyperlinkResolve, ISDKSetItem
{
    private static final Integer hyperlinkInfoId = PropertyIDs.SI_HYPERLINK_INFO;
    private static final Integer cuidId = PropertyIDs.SI_CUID;
    static final Integer nameId = PropertyIDs.SI_HYPERLINK_STRING;
    private PropertyBag bag;
    private int hash;

    HyperlinkResolve()
    {
    }

    HyperlinkResolve(PropertyBag bag)
    {
        this.bag = bag;
        // The hash is computed once here from the bag's stored name, so later edits to the name
        // directly in the bag do not change it.
        hash = this.getHyperlinkName().hashCode();

    }

    void setValues(String hName, String resolveID, boolean isCUID)
    {
        bag = new SDKPropertyBag();
        // The name and the resolve ID must both be non-null and non-empty, or
        // IllegalArgumentException is thrown.
        if ((hName == null ) || (resolveID == null) || (hName.length() == 0) || (resolveID.length() == 0))
        {
            throw new IllegalArgumentException();
        }
        bag.setProperty(nameId, hName);
        bag.setProperty(hyperlinkInfoId, resolveID);
        bag.setProperty(cuidId, isCUID);
        this.hash = hName.hashCode();
    }

    public String getHyperlinkName()
    {
        return bag.getString(nameId);
    }

    public String getResolveID() 
    {
        return bag.getString(hyperlinkInfoId);
    }

    public boolean isCUID() 
    {
        return bag.getBoolean(cuidId);
    }

    public void attach(IProperties props)
    {
        HyperlinkResolve hr = this;
        ((Map) props).putAll(hr.bag);
        // After its values are copied into props, this object reads and writes that bag instead of
        // its own private one, and it recomputes the hash from the name now stored there.
        hr.bag = (PropertyBag) props;
        hash = this.getHyperlinkName().hashCode();
    }

    public void copyTo(IProperties props)
    {
        ((Map) props).putAll(bag);
    }

    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof HyperlinkResolve)
        {
            HyperlinkResolve hr = (HyperlinkResolve) obj;
            // Only the names are compared, matching hashCode. Two entries with the same name but
            // different resolve IDs are therefore equal.
            return this.getHyperlinkName().equals(hr.getHyperlinkName());
        }
        return false;
    }

    public int hashCode()
    {
        return hash;
    }
}
