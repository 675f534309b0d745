/*
 * Describes one table substitution, an original table and a replacement table, as entries of one
 * PropertyBag. Each side is identified by its own ID or name key, independently of the other.
 * Instances either wrap an existing bag, or come from the no-arg constructor followed by
 * initialize. Getters return -1 or an empty string when a key is missing. attach merges the
 * entries into another property set and then uses it as the store, while copyTo only merges.
 */
package com.torvevia.sdk.plugin.desktop.overload.internal;

import com.torvevia.sdk.plugin.desktop.overload.ITableMappingOverload;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Map;

/**
 * @Name TableMappingOverloadImpl
 * @Def Implementation class of ITableMappingOverload
 * @see com.torvevia.sdk.plugin.desktop.overload.internal.TableMappingsOverloadImpl
 * 
 * 
 */
public class TableMappingOverloadImpl implements ITableMappingOverload, com.dranetor.sdk.properties.internal.ISDKSetItem
{
    /**
     * Backing store for all getters and setters, replaced by initialize and by attach.
     */
    private PropertyBag propertyBag;

    public TableMappingOverloadImpl(final PropertyBag bag)
    {
        propertyBag = bag;
    }

    /**
     * Leaves propertyBag null, so initialize or attach must run before any getter or setter.
     */
    TableMappingOverloadImpl()
    {
    }

    /**
     * set property bag with the information needed for the specific table mapping
     * 
     * @param originalTableIDOrName
     * @param substituteTableIDOrName
     */
    void initialize(final Object originalTableIDOrName, 
                    final Object substituteTableIDOrName)
    {
        // Each call starts from an empty bag, dropping entries from any earlier call.
        propertyBag = new SDKPropertyBag();
        
        // Only Integer and String set a key. Any other value, including null, leaves that side
        // unset, so its ID getter returns -1 and its name getter returns an empty string.
        if (originalTableIDOrName instanceof Integer)
        {
            propertyBag.setProperty(PropertyIDs.SI_ORIG_TABLE_ID,
                    originalTableIDOrName);
        }
        else if (originalTableIDOrName instanceof String)
        {
            propertyBag.setProperty(PropertyIDs.SI_ORIG_TABLE_NAME,
                    originalTableIDOrName);
        }
        // Checked separately from the original side. For example, initialize(Integer.valueOf(3),
        // "SALES") stores SI_ORIG_TABLE_ID=3 and SI_REPLACEMENT_TABLE_NAME="SALES".
        if (substituteTableIDOrName instanceof Integer)
        {
            propertyBag.setProperty(PropertyIDs.SI_REPLACEMENT_TABLE_ID,
                    substituteTableIDOrName);
        }
        else if (substituteTableIDOrName instanceof String)
        {
            propertyBag.setProperty(PropertyIDs.SI_REPLACEMENT_TABLE_NAME,
                    substituteTableIDOrName);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.ITableMappingOverload#getOriginalTableID
     * ()
     */
    public int getOriginalTableID()
    {
        final Property originalTableID = propertyBag
                .getItem(PropertyIDs.SI_ORIG_TABLE_ID);
        if (originalTableID == null)
        {
            // -1 when the original table was given by name or not at all.
            return -1;
        }
        // Assumes an Integer value; any other stored type throws ClassCastException.
        return ((Integer) originalTableID.getValue()).intValue();
    }

    /**
     * Same as setOriginalTableID.
     * @param orginalTableID
     */
    public void setOrginalTableID(final int orginalTableID)
    {
        // Forwards to setOriginalTableID, so both names write the same key.
        setOriginalTableID(orginalTableID);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.ITableMappingOverload#setOriginalTableID
     * (int)
     */
    public void setOriginalTableID(final int originalTableID)
    {
        propertyBag.addItem(PropertyIDs.SI_ORIG_TABLE_ID, new Integer(
                originalTableID), 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.ITableMappingOverload#getOriginalTableName
     * ()
     */
    public String getOriginalTableName()
    {
        final Property originalTableName = propertyBag
                .getItem(PropertyIDs.SI_ORIG_TABLE_NAME);
        if (originalTableName == null)
        {
            // A missing name gives an empty string, never null.
            return new String("");
        }
        return (String) originalTableName.getValue();
    }
    
    /**
     * Same as setOriginalTableName.
     * @param orginalTableName
     */
    public void setOrginalTableName(final String orginalTableName)
    {
        // Forwards to setOriginalTableName, so both names write the same key.
        setOriginalTableName(orginalTableName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.ITableMappingOverload#setOriginalTableName
     * (java.lang.String)
     */
    public void setOriginalTableName(final String originalTableName)
    {
        propertyBag.addItem(PropertyIDs.SI_ORIG_TABLE_NAME,
                originalTableName, 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.ITableMappingOverload#getReplacementTableID
     * ()
     */
    public int getReplacementTableID()
    {
        final Property substituteTableID = propertyBag
                .getItem(PropertyIDs.SI_REPLACEMENT_TABLE_ID);
        if (substituteTableID == null)
        {
            // -1 when the replacement table was given by name or not at all.
            return -1;
        }
        return ((Integer) substituteTableID.getValue()).intValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.ITableMappingOverload#setReplacementTableID
     * (int)
     */
    public void setReplacementTableID(final int substituteTableID)
    {
        propertyBag.addItem(PropertyIDs.SI_REPLACEMENT_TABLE_ID,
                new Integer(substituteTableID), 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.ITableMappingOverload#getReplacementTableName
     * ()
     */
    public String getReplacementTableName()
    {
        final Property substituteTableName = propertyBag
                .getItem(PropertyIDs.SI_REPLACEMENT_TABLE_NAME);
        if (substituteTableName == null)
        {
            // A missing name gives an empty string, never null.
            return new String("");
        }
        return (String) substituteTableName.getValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.ITableMappingOverload#setReplacementTableName
     * (java.lang.String)
     */
    public void setReplacementTableName(final String substituteTableName)
    {
        propertyBag.addItem(PropertyIDs.SI_REPLACEMENT_TABLE_NAME,
                substituteTableName, 0);
    }

    /**
     * Copies this mapping's properties into the given properties and uses
     * them from now on.
     */
    public void attach(IProperties properties)
    {
        ((Map)properties).putAll(propertyBag);
        // After the merge, the given properties become the backing store, so later setters write
        // into them. The cast requires a PropertyBag.
        propertyBag = (PropertyBag)properties;
    }
	
	/**
	 * Copies this mapping's properties into the given properties.
	 */
	public void copyTo(IProperties properties)
    {
        ((Map)properties).putAll(propertyBag);        
    }
}
