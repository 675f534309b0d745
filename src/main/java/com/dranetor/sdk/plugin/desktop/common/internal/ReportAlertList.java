/*
 * Presents a bag of entries as a list of ReportAlert objects and exposes a body string kept on the
 * same bag. refresh reconciles the current alerts with a new property set, matching them by name:
 * matched alerts refresh from their entry and unmatched alerts are removed. The list's read-only
 * state is lifted for the pass and restored afterwards.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IReportAlert;
import com.dranetor.sdk.plugin.desktop.common.IReportAlerts;
import com.dranetor.sdk.plugin.desktop.common.IReportRefreshOptions;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBagHelper;

import java.util.Iterator;

class ReportAlertList extends AbstractSDKList implements IReportAlerts, ReportRefresher
{
    /**
     * The same bag given to the base list, kept here so SI_BODY can be read and written.
     */
    private PropertyBag propertyBag;

    /**
     * @param bag
     */
    public ReportAlertList(PropertyBag bag)
    {
        super(bag, PropertyIDs.SI_TOTAL, PropertyIDs.SI_NAME, true, true);
        propertyBag = bag;
    }

    /* (non-Javadoc)
    * @see com.dranetor.sdk.properties.internal.AbstractSDKList#createCollectionObject(int)
    */
    protected Object createCollectionObject(int i)
    {
        return new ReportAlert((PropertyBag) super.m_bag.get(i));
    }

    /**
     * Get the Bag body of the List
     *     
     * @return String
     */
    public String getBody() throws SDKException
    {
        // A missing body is reported by throwing PropertyNotFound, never by returning null.
        String value = (String)propertyBag.getString(PropertyIDs.SI_BODY);
        if (value == null)
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_BODY);
        return value;
    }

    /**
     * Set the Bag body of the List
     * 
     * @param body
     */
    public void setBody(String body)
    {
        propertyBag.setProperty(PropertyIDs.SI_BODY, body);
    }

    /**
     * @see com.dranetor.sdk.plugin.desktop.common.internal.ReportRefresher#refresh(IProperties, IReportRefreshOptions)
     */
    public void refresh(IProperties properties, IReportRefreshOptions opts) throws SDKException
    {
        PropertyBag p = (PropertyBag) properties;
        // The incoming set loses its SI_BODY entry before alerts are matched.
        p.removeLocal(PropertyIDs.SI_BODY);        
        
        // The incoming set is viewed as an array counted by SI_TOTAL and indexed by SI_NAME, so
        // db.get looks entries up by alert name.
        final PropertyArrayHelper a = new PropertyArrayHelper((PropertyBag) p, PropertyIDs.SI_TOTAL);
        final SDKPropertyBagHelper db = new SDKPropertyBagHelper(a, PropertyIDs.SI_NAME);
        // Removing through the iterator needs the list writable; the old state is saved so the
        // finally block can restore it even if a refresh throws.
        boolean old = getReadOnly();
        setReadOnly(false);
        try
        {
        Iterator itr = this.iterator();
        while (itr.hasNext())
        {
            IReportAlert list = (IReportAlert) itr.next();
            
            // Example: current alerts A, B, C and incoming entries for A and C, so A and C are
            // refreshed from their entries and B is removed.
            PropertyBag b = (PropertyBag) db.get(list.getName());
            if (b != null)
            {
                ((ReportRefresher) list).refresh((IProperties) b, opts);
            }
            else
            {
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
