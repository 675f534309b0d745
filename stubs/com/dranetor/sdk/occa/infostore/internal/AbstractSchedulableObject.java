/*
 * Stand-in for the SDK framework (the framework is not part of this project): base of the info
 * objects the job server runs (reports, programs...): instances, job errors; categories come from
 * the sendable base.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Locale;

public abstract class AbstractSchedulableObject extends AbstractSendableObject
{
    /** Copy flag: the copy becomes a new object rather than an instance. */
    static final int COPY_NEW_OBJECT = 1;

    public AbstractSchedulableObject()
    {
    }

    public boolean isInstance() throws SDKException
    {
        return ((PropertyBag) properties()).getBoolean(StoreIds.SI_INSTANCE);
    }

    public boolean isCopyNewObject(int flags) throws SDKException
    {
        return (flags & COPY_NEW_OBJECT) != 0;
    }

    /** The object type id (SI_OBTYPE). */
    public Object getObjType() throws SDKException
    {
        return Integer.valueOf(((PropertyBag) properties()).getInt(StoreIds.SI_OBTYPE));
    }

    /**
     * The message of a job server error bag: its resource id and, when present, its description.
     */
    public String formatJobServerError(Locale locale, IProperties error) throws SDKException
    {
        PropertyBag bag = (PropertyBag) error;
        StringBuffer text = new StringBuffer("Job server error ");
        text.append(bag.getString(PropertyIDs.SI_RESOURCE_ID));
        String detail = bag.getString(PropertyIDs.SI_DESCRIPTION);
        if (detail != null)
            text.append(": ").append(detail);
        return text.toString();
    }
}
