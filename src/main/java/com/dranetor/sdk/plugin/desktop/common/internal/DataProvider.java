/*
 * Keeps a data provider's ID and name in a property set and reads them back as strings. An
 * instance either wraps a set it is given or builds its own bag from an id and name. rebind moves
 * both values into another set and then switches to it, so later reads go to that set.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.torvevia.sdk.plugin.desktop.webi.IDataProvider;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Map;

/**
 *  Provides access to the ID and name of a data provider.
 */
public class DataProvider implements IDataProvider, com.dranetor.sdk.properties.internal.IRebindable {

    /**
     * Backing store for both values; rebind replaces it, after which the earlier set is no longer
     * read.
     */
    private IProperties properties;

    /**
     * @param props
     */
    DataProvider(IProperties props) {
        properties = props;
    }
    
    /**
     * @param id
     * @param name
     */
    DataProvider(String id, String name) {
        // A fresh bag is built here so the object holds its values before it is bound to any
        // list's storage.
        properties = new com.dranetor.sdk.properties.internal.SDKPropertyBag();
        properties.add(PropertyIDs.SI_ID, id, 65536);
        properties.add(PropertyIDs.SI_NAME, name, 65536);
    }
    
    /* (non-Javadoc)
     * @see com.torvevia.sdk.plugin.desktop.webi.IDataProvider#getID()
     */
    public String getID() throws SDKException {
        // A missing property is reported by throwing PropertyNotFound, never by returning null;
        // the stored value is then cast to String.
        IProperty property = properties.getProperty(PropertyIDs.SI_ID);
        if (property == null) {
            throw new SDKRuntimeException.PropertyNotFound("SI_ID");
        }
        return (String)property.getValue();
    }

    /* (non-Javadoc)
     * @see com.torvevia.sdk.plugin.desktop.webi.IDataProvider#getName()
     */
    public String getName() throws SDKException {
        IProperty property = properties.getProperty(PropertyIDs.SI_NAME);
        if (property == null) {
            throw new SDKRuntimeException.PropertyNotFound("SI_NAME");
        }
        return (String)property.getValue();
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.properties.internal.IRebindable#rebind(com.dranetor.sdk.properties.IProperties)
     */
    public void rebind(IProperties props) {
        // Both values are read from the current set before the field is reassigned below, so the
        // current set must hold SI_ID and SI_NAME when this runs.
        props.setProperty(PropertyIDs.SI_ID, properties.getProperty(PropertyIDs.SI_ID).getValue());
        props.setProperty(PropertyIDs.SI_NAME, properties.getProperty(PropertyIDs.SI_NAME).getValue());
        properties = props;
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.properties.internal.IRebindable#copyInto(com.dranetor.sdk.properties.IProperties)
     */
    public void copyInto(IProperties props) {
        ((Map) props).putAll(properties);
    }

}
