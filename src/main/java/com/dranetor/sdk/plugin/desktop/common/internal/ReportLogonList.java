/*
 * Presents the bag's logon entries, counted by SI_NUM_LOGONS and starting at SI_LOGON0, as a list
 * of ReportLogon objects. refresh finds each current logon's entry in a new property set by server
 * name. It refreshes the logon from that entry or removes it, and with option 32 enabled it also
 * requires the database names to match. Read-only state is lifted for the pass and restored
 * afterwards.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IReportLogon;
import com.dranetor.sdk.plugin.desktop.common.IReportRefreshOptions;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.ISDKList;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBagHelper;

import java.util.Iterator;

class ReportLogonList extends AbstractSDKList implements ISDKList, ReportRefresher
{
    /**
     * @param bag
     */
    public ReportLogonList(PropertyBag bag)
    {
        super(bag, PropertyIDs.SI_NUM_LOGONS, PropertyIDs.SI_DB, true, PropertyIDs.SI_LOGON0, true);
    }

    /* (non-Javadoc)
    * @see com.dranetor.sdk.properties.internal.AbstractSDKList#createCollectionObject(int)
    */
    protected Object createCollectionObject(int i)
    {
        return new ReportLogon((PropertyBag) super.m_bag.get(i));
    }

    /**
     * @see com.dranetor.sdk.plugin.desktop.common.internal.ReportRefresher#refresh(IProperties, IReportRefreshOptions)
     */
    public void refresh(IProperties properties, IReportRefreshOptions opts) throws SDKException
    {
        PropertyBag p = (PropertyBag) properties;
        // The incoming set is read with the same count and first-entry keys and indexed by
        // SI_SERVER, so lookups use the logon's server name, not its database.
        final PropertyArrayHelper a = new PropertyArrayHelper((PropertyBag) p, PropertyIDs.SI_NUM_LOGONS, PropertyIDs.SI_LOGON0);
        final SDKPropertyBagHelper db = new SDKPropertyBagHelper(a, PropertyIDs.SI_SERVER);
        // when option 32 is set, logons whose database name differs from the refreshed one are dropped
        boolean matchDbName = opts.isOptionEnabled(32);
        // Saved so the finally block restores the list's read-only state even if a nested refresh
        // throws.
        boolean old = getReadOnly();
        setReadOnly(false);
        try
        {
        Iterator itr = this.iterator();
        while (itr.hasNext())
        {
        	IReportLogon l = (IReportLogon) itr.next();
        	String serverName = l.getServerName();
        	String dbName = l.getDatabaseName();
        	
        	PropertyBag b = (PropertyBag) db.get(serverName);
        	if (b != null)
        	{
        		String dbNameFromDB = b.getString(PropertyIDs.SI_DB);
            	// With matching off, any server hit is refreshed. Example: logon on server S with
            	// database "Sales" and an incoming S entry with "HR" is refreshed when option 32
            	// is off and removed when it is on.
            	if (matchDbName == false || matchDbName == true &&  dbName.equals(dbNameFromDB) )
            	{
            		((ReportRefresher) l).refresh((IProperties) b, opts);
            	}	
            	else
            	{
            		itr.remove();
            	}
        	}
        	else
        	{
        		// No incoming entry for this server, so the logon is dropped whatever the option
        		// says.
        		itr.remove();
        	}
        }
        }
        finally
        {
            setReadOnly(old);
        }
    }
}
