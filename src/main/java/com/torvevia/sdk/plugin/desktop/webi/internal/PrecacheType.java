/*
 * Wraps a property bag that holds one precache output type, from 0 to 2, and a locales array. The
 * type is also kept in a field, which hashCode uses. An instance is either built over an existing
 * bag or created empty and given a type by initOutputType, which creates the bag. bindTo copies
 * the values into an outer property set and then adopts that set, so later writes go there. equals
 * compares only the output types read from the bags.
 */
package com.torvevia.sdk.plugin.desktop.webi.internal;

import com.torvevia.sdk.plugin.desktop.webi.IPrecacheType;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.List;
import java.util.Map;

class PrecacheType
    implements IPrecacheType, com.dranetor.sdk.properties.internal.IPropertiesBindable
{

    public PrecacheType()
    {
    }

    public PrecacheType(PropertyBag bag)
    {
        this.bag = bag;
        // Keeps the cached type in step with the bag, so hashCode matches the type that equals
        // reads.
        outputType = getOutputType();
    }

    void initOutputType(int outputType)
    throws SDKException
    {
        validateOutputType(outputType);
        // A default-constructed instance has no bag until this line, so calling getOutputType or
        // getLocales before initOutputType throws NullPointerException.
        if(bag == null)
            bag = new SDKPropertyBag();
        bag.addItem(PropertyIDs.SI_OUTPUT_TYPE, new Integer(outputType), 0);
        this.outputType = outputType;
    }

    public void bindTo(IProperties properties)
    {
        ((Map)properties).putAll(bag);
        // Once the current values are copied in, the target becomes the backing bag and later
        // setters write straight into it. The cast requires properties to be a PropertyBag.
        bag = (PropertyBag)properties;
        outputType = getOutputType();
    }

    public void copyInto(IProperties properties)
    {
        ((Map)properties).putAll(bag);
        // Unlike bindTo, this keeps the instance's own bag, so later changes are not copied to the
        // target.
        outputType = getOutputType();
    }

    public boolean equals(Object o)
    {
        if(o == this)
            return true;
        if(o instanceof PrecacheType)
        {
            PrecacheType other = (PrecacheType)o;
            return getOutputType() == other.getOutputType();
        } else
        {
            return false;
        }
    }

    public int hashCode()
    {
        // Reads the cached field, not the bag, so it agrees with equals only while every change to
        // the type goes through the methods above that refresh the field.
        return outputType;
    }

    public int getOutputType()
    {
        return bag.getInt(PropertyIDs.SI_OUTPUT_TYPE);
    }

    public void setOutputType(int outputType)
    throws SDKException
    {
        validateOutputType(outputType);
        bag.addItem(PropertyIDs.SI_OUTPUT_TYPE, new Integer(outputType), 0);
        this.outputType = outputType;
    }

    private void validateOutputType(int outputType)
    throws SDKException
    {
        // Only 0, 1 and 2 pass. For example, 3 or -1 raises InvalidArg before the bag is changed.
        if(outputType < 0 || outputType > 2)
            throw new SDKException.InvalidArg(outputType);
        else
            return;
    }

    public List getLocales()
    throws SDKException
    {
        PropertyBag localesBag = bag.getPropertyBag(PropertyIDs.SI_LOCALES);
        // On first use an empty locales array is created, so the returned list is never null and
        // items added to it are stored in this bag.
        if(localesBag == null)
            localesBag = bag.addArray(PropertyIDs.SI_LOCALES).getPropertyBag();
        return new WebiObjectList(localesBag);
    }

    private PropertyBag bag;
    private int outputType;
    static final Integer OUTPUT_TYPE_KEY;
    private static final TraceLogger LOG;

    static 
    {
        LOG = LogManager.getLogger("com.torvevia.sdk.plugin.desktop.webi.internal.PrecacheType");
        OUTPUT_TYPE_KEY = PropertyIDs.SI_OUTPUT_TYPE;
    }
}
