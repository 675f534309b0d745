/*
 * Describes one row restriction as entries of a single PropertyBag: a table chosen by ID or name,
 * a where clause, and optional branch numbers. Instances either wrap an existing bag, or come from
 * the no-arg constructor followed by initialize. The table ID, table name and branch getters fall
 * back to -1 or an empty string when an entry is missing, while getWhereClause throws instead.
 * Branch numbers are stored as a count under SI_BRANCH_COUNT plus one entry per branch under
 * integer keys 10000, 10001 and so on. attach merges the entries into another property set and
 * then adopts it, while copyTo only merges.
 */
package com.torvevia.sdk.plugin.desktop.overload.internal;

import com.torvevia.sdk.plugin.desktop.overload.IRowOverload;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RowOverloadImpl implements IRowOverload, com.dranetor.sdk.properties.internal.ISDKSetItem
{
    /**
     * Backing store for all getters and setters, replaced by initialize and by attach.
     */
    private PropertyBag propertyBag;
    
    public RowOverloadImpl(final PropertyBag bag)
    {
        propertyBag = bag;
    }
    
    /**
     * Leaves propertyBag null until initialize or attach assigns it.
     */
    RowOverloadImpl()
    {        
    }
    
    void initialize(final Object restrictedTableIDOrName, final String whereClause)
    {
        // The bag is replaced before the where clause is checked, so a rejected call still
        // discards the previous entries.
        propertyBag = new SDKPropertyBag();
        
        // A null or empty where clause throws IllegalArgumentException.
        if (whereClause == null || whereClause.length() == 0)
        {
            throw new IllegalArgumentException();
        }
        
        // A table argument of any type other than Integer or String sets no table key, leaving
        // only SI_WHERE_CLAUSE in the bag.
        if (restrictedTableIDOrName instanceof Integer)
        {
            propertyBag.setProperty(PropertyIDs.SI_RESTRICTED_TABLE_ID,
                    restrictedTableIDOrName);
        }
        else if (restrictedTableIDOrName instanceof String)
        {
            propertyBag.setProperty(PropertyIDs.SI_RESTRICTED_TABLE_NAME,
                    restrictedTableIDOrName);
        }
        
        // Set on every successful call, so a row built this way always has an entry for
        // getWhereClause to find.
        propertyBag.setProperty(PropertyIDs.SI_WHERE_CLAUSE, whereClause);        
    }
    
    
    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.sdk.plugin.desktop.overload.IRowOverload#getRestrictedTableID()
     */
    public int getRestrictedTableID()
    {
        final Property restrictedTableIDProperty = propertyBag
                .getItem(PropertyIDs.SI_RESTRICTED_TABLE_ID);
        if (restrictedTableIDProperty == null)
        {
            // -1 when the row was created by table name, or wraps a bag with no table ID.
            return -1;
        }
        return ((Integer) restrictedTableIDProperty.getValue()).intValue();        
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.IRowOverload#setRestrictedTableID
     * (int)
     */
    public void setRestrictedTableID(final int restrictedTableID)
    {
        propertyBag.addItem(PropertyIDs.SI_RESTRICTED_TABLE_ID, new Integer(
                restrictedTableID), 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.IRowOverload#getRestrictedTableName
     * ()
     */
    public String getRestrictedTableName()
    {
        final Property restrictedTableNameProperty = propertyBag
                .getItem(PropertyIDs.SI_RESTRICTED_TABLE_NAME);
        if (restrictedTableNameProperty == null)
        {
            // A missing name gives an empty string, never null.
            return new String("");
        }
        return (String) restrictedTableNameProperty.getValue();        
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.IRowOverload#setRestrictedTableName
     * (java.lang.String)
     */
    public void setRestrictedTableName(final String restrictedTableName)
    {
        propertyBag.addItem(PropertyIDs.SI_RESTRICTED_TABLE_NAME, restrictedTableName, 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.sdk.plugin.desktop.overload.IRowOverload#getWhereClause()
     */
    public String getWhereClause() throws SDKException
    {
        final Property whereClause = propertyBag.getItem(PropertyIDs.SI_WHERE_CLAUSE);
        if (whereClause == null)
        {
            // Unlike the other getters, this treats a missing entry as an error and does not
            // return a default, since initialize requires a where clause.
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_WHERE_CLAUSE);
        }
        return (String) whereClause.getValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torvevia.sdk.plugin.desktop.overload.IRowOverload#setWhereClause(java
     * .lang.String)
     */
    public void setWhereClause(final String whereClause)
    {
        propertyBag.addItem(PropertyIDs.SI_WHERE_CLAUSE, whereClause, 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.sdk.plugin.desktop.overload.IRowOverload#getBranchCount()
     */
    public int getBranchCount()
    {
        final Property branchCount = propertyBag.getItem(PropertyIDs.SI_BRANCH_COUNT);
        if (branchCount == null)
        {
            // -1 means addBranchNumbers was never called on this bag.
            return -1;
        }
        return ((Integer) branchCount.getValue()).intValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.sdk.plugin.desktop.overload.IRowOverload#getBranchNumber(int)
     */
    public int getBranchNumber(final int index)
    {
        // Branch i lives at key 10000 + i, as written by addBranchNumbers. For example, index 2
        // reads key 10002. An index with no stored entry returns -1.
        final Property branchNumber = propertyBag.getItem(new Integer(10000 + index));
        if (branchNumber == null)
        {
            return -1;
        }
        return ((Integer) branchNumber.getValue()).intValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.sdk.plugin.desktop.overload.IRowOverload#getBranchNumbers()
     */
    public List getBranchNumbers()
    {
        // A missing count gives -1, so the loop does not run and the result is an empty list.
        final int count = getBranchCount();
        final List branchNumbers = new LinkedList();
        for (int i = 0; i < count; i++)
        {
            final Property branchNumber = propertyBag
                    .getItem(new Integer(10000 + i));
            // Missing keys are skipped, so the list can be shorter than the count.
            if (branchNumber != null)
            {
                branchNumbers.add((Integer) branchNumber.getValue());
            }
        }
        return branchNumbers;
    }
    
    /**
     * Stores the branch count and each branch number under property IDs
     * starting at 10000.
     */
    public void addBranchNumbers(final List branchNumbers) {
        // Entries are overwritten by key, not appended. For example, adding [7, 9] stores count 2,
        // key 10000=7 and key 10001=9. A later call with the list [5] lowers the count to 1 and
        // overwrites key 10000 with 5. Key 10001 keeps 9, which getBranchNumbers no longer returns
        // but getBranchNumber(1) still reads.
        propertyBag.setProperty(PropertyIDs.SI_BRANCH_COUNT, new Integer(branchNumbers.size()));
        for (int currNumber = 0; currNumber < branchNumbers.size(); currNumber++){
            // Values are stored as given, and both branch getters later cast each one to Integer.
            propertyBag.setProperty(new Integer(currNumber + 10000), branchNumbers.get(currNumber));    
        }
    }

    /**
     * Copies this row's properties into the given properties and uses them
     * from now on.
     */
    public void attach(IProperties properties)
    {
        ((Map)properties).putAll(propertyBag);
        // After the merge, the given properties become the backing store, so later setters write
        // into them. The cast requires a PropertyBag.
        propertyBag = (PropertyBag)properties;
    }

    /**
     * Copies this row's properties into the given properties.
     */
    public void copyTo(IProperties properties)
    {
        ((Map)properties).putAll(propertyBag);        
    }
}
