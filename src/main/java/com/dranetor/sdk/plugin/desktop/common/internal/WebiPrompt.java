/*
 * Holds a prompt's name, its values and its data providers in a property set. An instance either
 * wraps a given set or builds a bag with the name and two empty nested entries. getValues and
 * getDataProviders return list views over the nested bags of SI_VALUES and SI_DATAPROVIDERS, built
 * fresh on each call. rebind copies all three entries into another set and then switches to it.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.torvevia.sdk.plugin.desktop.webi.IWebiPrompt;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.List;
import java.util.Map;

class WebiPrompt implements IWebiPrompt, com.dranetor.sdk.properties.internal.IRebindable {

    /**
     * Backing store for all three entries; rebind replaces it.
     */
    private IProperties properties;

    /**
     * @param props
     */
    WebiPrompt(IProperties props) {
        properties = props;
    }
    
    /**
     * @param name
     */
    WebiPrompt(String name) {
        // SI_VALUES and SI_DATAPROVIDERS are added with null values and the same flag, while
        // SI_NAME uses a different flag.
        properties = new com.dranetor.sdk.properties.internal.SDKPropertyBag();
        properties.add(PropertyIDs.SI_NAME, name, 65536);
        properties.add(PropertyIDs.SI_VALUES, null, 134217728);
        properties.add(PropertyIDs.SI_DATAPROVIDERS, null, 134217728);
    }

    /* (non-Javadoc)
     * @see com.torvevia.sdk.plugin.desktop.webi.IWebiPrompt#getName()
     */
    public String getName() throws SDKException {
        // A missing name is reported by throwing PropertyNotFound, never by returning null.
        IProperty property = properties.getProperty(PropertyIDs.SI_NAME);
        if (property == null) {
            throw new SDKRuntimeException.PropertyNotFound("SI_NAME");
        }
        return (String)property.getValue();
    }

    /* (non-Javadoc)
     * @see com.torvevia.sdk.plugin.desktop.webi.IWebiPrompt#getValues()
     */
    public List getValues() throws SDKException {
        // Each call wraps the SI_VALUES nested bag in a new PropertyArrayHelper counted by
        // SI_TOTAL, so the list reads that bag, not a snapshot.
        Property property = (Property)properties.getProperty(PropertyIDs.SI_VALUES);
        PropertyArrayHelper list = new PropertyArrayHelper(property.getPropertyBag(), PropertyIDs.SI_TOTAL);
        return list;
    }

    /* (non-Javadoc)
     * @see com.torvevia.sdk.plugin.desktop.webi.IWebiPrompt#getDataProviders()
     */
    public List getDataProviders() throws SDKException {
        Property property = (Property)properties.getProperty(PropertyIDs.SI_DATAPROVIDERS);
        // The returned DataProviderList is bound to the SI_DATAPROVIDERS nested bag, and each
        // element wraps one of its entries.
        DataProviderList dplist = new DataProviderList(property.getPropertyBag());
        return dplist;
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.properties.internal.IRebindable#rebind(com.dranetor.sdk.properties.IProperties)
     */
    public void rebind(IProperties props) {
        // All three values are read from the current set before the field is reassigned, so the
        // current set must hold each of them.
        props.setProperty(PropertyIDs.SI_NAME, properties.getProperty(PropertyIDs.SI_NAME).getValue());
        props.setProperty(PropertyIDs.SI_VALUES, properties.getProperty(PropertyIDs.SI_VALUES).getValue());
        props.setProperty(PropertyIDs.SI_DATAPROVIDERS, properties.getProperty(PropertyIDs.SI_DATAPROVIDERS).getValue());
        properties = props;
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.properties.internal.IRebindable#copyInto(com.dranetor.sdk.properties.IProperties)
     */
    public void copyInto(IProperties props) {
        ((Map) props).putAll(properties);
    }

}
