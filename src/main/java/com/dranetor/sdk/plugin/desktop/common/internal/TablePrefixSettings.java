package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IReportRefreshOptions;
import com.dranetor.sdk.plugin.desktop.common.IReportTablePrefix;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Wraps one property bag holding the table prefix, the mapped prefix and the flag that picks
 * between them. Nothing is copied: reads and writes go straight to the bag passed in.
 */
public class TablePrefixSettings implements IReportTablePrefix, ReportRefresher
{
	private PropertyBag propertyBag;

	public TablePrefixSettings(PropertyBag propertyBag)
	{
	    this.propertyBag = propertyBag;
	}

    public String getTablePrefix() throws SDKException
    {
        return (String) propertyBag.getString(PropertyIDs.SI_TABLEPREFIX);
    }

    public String getMappedTablePrefix() throws SDKException
    {
        return (String) propertyBag.getString(PropertyIDs.SI_MAPPED_TABLEPREFIX);
    }

    public void setMappedTablePrefix(String prefix) throws SDKException
    {
        propertyBag.setProperty(PropertyIDs.SI_MAPPED_TABLEPREFIX, prefix);
    }

    /**
     * fetch the use mapped prefix table flag.
     * 
     * if set to true, the Mapped prefix table is being used
     * if set to false, the table prefix is being used
     * 
     * @return boolean
     */
    public boolean getUseMappedTablePrefix() throws SDKException
    {
        return isUseMappedTablePrefix();
    }

    /**
     * if set to true, the Mapped prefix table is being used
     * if set to false, the table prefix is being used
     */
    public boolean isUseMappedTablePrefix() throws SDKException
    {
        return (boolean) propertyBag.getBoolean(PropertyIDs.SI_USEMAPPED);
    }

    /**
     * set to true to use the mapped table prefix
     * set to false to use the table prefix    
     * 
     * @throws SDKException
     */
    public void setUseMappedTablePrefix(boolean useMapped) throws SDKException
    {
        propertyBag.setProperty(PropertyIDs.SI_USEMAPPED, useMapped);
    }

    /**
     * Copies every entry of this bag into the target. The target must be a PropertyBag or the cast
     * fails.
     */
    public void refresh(com.dranetor.sdk.properties.IProperties properties, IReportRefreshOptions opts) throws SDKException
    {
        ((PropertyBag) properties).putAll(propertyBag);
    }

    /*
    * @see java.lang.Object#equals(java.lang.Object)
    */
    public boolean equals(Object obj)
    {
        // Equality compares the three stored values: prefix, mapped prefix and flag. It does not
        // compare bag identity.
        if (obj instanceof TablePrefixSettings)
        {
            TablePrefixSettings iobj = ((TablePrefixSettings) obj);
            try
            {
                return iobj.getTablePrefix().equals(getTablePrefix())
                    && iobj.isUseMappedTablePrefix() == isUseMappedTablePrefix()
                    && iobj.getMappedTablePrefix().equals(getMappedTablePrefix());
            }
            catch (SDKException e)
            {
                // If either side fails to read a value, the two objects count as unequal and the
                // exception is not passed on.
                return false;
            }
        }
        return false;
    }

    /*
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        try
        {
            // The hash is built only from values that equals also compares, so equal settings give
            // equal hashes.
            return getTablePrefix().hashCode()
                + getMappedTablePrefix().hashCode()
                + (new Boolean(isUseMappedTablePrefix())).hashCode();
        }
        catch (SDKException e)
        {
            // If a value cannot be read, the hash falls back to the bag's own hash.
            return propertyBag.hashCode();
        }
    }
}
