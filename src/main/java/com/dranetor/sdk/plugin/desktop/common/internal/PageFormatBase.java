/*
 * Base for page formats that keep an export-all-pages flag and start and end page numbers in a
 * PropertyBag. Getters go through getValue, which throws PropertyNotFound when the item is absent;
 * setters write with addItem. Nothing here assigns propertyBag, so a subclass must set it before
 * any accessor runs.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.plugin.desktop.common.IPageFormat;
import com.dranetor.sdk.properties.internal.PropertyIDs;

abstract class PageFormatBase implements IPageFormat
{
    protected PropertyBag propertyBag;

    /**
     * Looks the key up in the bag; the error message uses the property's name from
     * PropertyIDs.idToName rather than the numeric key.
     */
    protected Object getValue(Integer key) throws SDKException
    {
        Property prop = (Property) propertyBag.getItem(key);

        if (prop == null)
        {
            throw new SDKException.PropertyNotFound(new String(PropertyIDs.idToName(key)));
        }
        else
        {
            return prop.getValue();
        }
    }

    public boolean isAllPagesExported() throws SDKException
    {
        // The cast assumes the stored value is a Boolean; any other type fails with
        // ClassCastException.
        return ((Boolean) getValue(PropertyIDs.SI_FORMAT_EXPORT_ALLPAGES)).booleanValue();
    }

    public void setAllPageExported(boolean isAll)
    {
        propertyBag.addItem(PropertyIDs.SI_FORMAT_EXPORT_ALLPAGES, isAll ? Boolean.TRUE : Boolean.FALSE, 0);
    }

    public int getStartPageNumber() throws SDKException
    {
        return ((Integer) getValue(PropertyIDs.SI_FORMAT_STARTPAGE)).intValue();
    }

    public void setStartPageNumber(int startPageNumber)
    {
        // Validation runs before addItem, so a rejected number never reaches the bag.
        SDKRuntimeException.checkPositive(PropertyIDs.SI_FORMAT_STARTPAGE, startPageNumber);
        propertyBag.addItem(PropertyIDs.SI_FORMAT_STARTPAGE, new Integer(startPageNumber), 0);
    }

    public int getEndPageNumber() throws SDKException
    {
        return ((Integer) getValue(PropertyIDs.SI_FORMAT_ENDPAGE)).intValue();
    }

    public void setEndPageNumber(int endPageNumberNumber)
    {
        SDKRuntimeException.checkPositive(PropertyIDs.SI_FORMAT_ENDPAGE, endPageNumberNumber);
        // Start and end are checked separately and never compared, so a start of 5 with an end of
        // 2 is stored as given.
        propertyBag.addItem(PropertyIDs.SI_FORMAT_ENDPAGE, new Integer(endPageNumberNumber), 0);
    }
}
