/*
 * Represents one processing extension by name and, in its extended form, also by path and
 * description, all kept in a property collection. A new extension starts with its own bag and is
 * filled by init. attach copies those values into a collection's properties and switches over to
 * them. Getters throw PropertyNotFound for missing values, and equality and hashing use the name
 * alone.
 */
package com.dranetor.sdk.plugin.desktop.report.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IProcessingExtension;
import com.dranetor.sdk.plugin.desktop.common.IReportProcessingExtension;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.ISDKSetItem;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Map;

class ProcessingExtension implements IProcessingExtension, IReportProcessingExtension, ISDKSetItem
{
    static final Integer nameId = PropertyIDs.SI_NAME;
    private IProperties properties;
    private boolean extended;

    ProcessingExtension(IProperties properties, boolean extended)
    {
        this.extended = extended;
        this.properties = properties;
    }

    ProcessingExtension(boolean extended)
    {
        this.extended = extended;
        properties = new SDKPropertyBag();
    }

    private Object getValueOrThrow(Integer propID) throws SDKException
    {
        IProperty prop = (IProperty) properties.getProperty(propID);
        if (prop == null) 
        {
            // A missing value is reported by property name through idToName instead of returning
            // null.
            throw new SDKException.PropertyNotFound(PropertyIDs.idToName(propID));
        }
        return prop.getValue();
    }

    void init(final String name, final String path, final String description)
    {
        if (name == null)
        {
            throw new NullPointerException();
        }
        if (name.length() == 0)
        {
            throw new IllegalArgumentException();
        }

        properties.setProperty(PropertyIDs.SI_NAME, name);
        // Path and description are written only in the extended form. There a null path is
        // rejected, while the description is passed on to setDescription unchecked.
        if (this.extended)
        {
            if (path == null)
            {
                throw new NullPointerException();
            }
            setPath(path);
            setDescription(description);
        }

    }

    public void attach(IProperties props)
    {
        final ProcessingExtension ext = this;
        ext.copyProperty(PropertyIDs.SI_NAME, props);
        // Only the name, plus the path and description for extended entries, are copied; any other
        // properties in the private bag stay behind. From the next line on, all reads and writes
        // go to props.
        if (this.extended)
        {
            ext.copyProperty(PropertyIDs.SI_PATH, props);
            ext.copyProperty(PropertyIDs.SI_DESCRIPTION, props);
        }
        this.properties = props;

    }

    private void copyProperty(final Integer id, IProperties props)
    {
        IProperty prop = (IProperty) properties.getProperty(id);
        // Absent properties are skipped rather than written as null.
        if(prop != null)
        {
            props.setProperty(id,prop.getValue());
        }
    }

    public void copyTo(IProperties props)
    {
        ((Map) props).putAll( this.properties );  
    }

    public String getName() throws SDKException
    {
        return (String) getValueOrThrow(PropertyIDs.SI_NAME);
    }

    public String getPath() throws SDKException
    {
        return (String) getValueOrThrow(PropertyIDs.SI_PATH);
    }

    public void setPath(String path)
    {
        properties.setProperty(PropertyIDs.SI_PATH,path );
    }

    public String getDescription() throws SDKException
    {
        return (String) getValueOrThrow(PropertyIDs.SI_DESCRIPTION);
    }

    public void setDescription(String description)
    {
        properties.setProperty(PropertyIDs.SI_DESCRIPTION,description);
    }

    public int hashCode()
    {
        try
        {
            // Uses the name so that the result agrees with equals, which also compares names only.
            return this.getName().hashCode();
        }
        catch (SDKException e)
        {
        	// no name: fall back to the identity hash
        }
        return super.hashCode();
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof ProcessingExtension)
        {
            ProcessingExtension pext = (ProcessingExtension) obj;
            try
            {              
				// Extended and name-only entries with the same name compare as equal.
				return pext.getName().equals(this.getName());
            }
            catch (SDKException ignore)
            {
            	// a missing name never matches
            }
        }
        return false;
    }
}
