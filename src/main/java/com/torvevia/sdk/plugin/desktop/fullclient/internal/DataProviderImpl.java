/*
 * Wraps a property bag as a data provider that exposes an ID and a name. An instance either adopts
 * an existing bag or builds its own SDKPropertyBag holding SI_ID and SI_NAME, and getID and
 * getName read from whichever bag is current. setProperties moves the ID and name into a caller's
 * bag and then switches to that bag. copyPropertiesTo copies the current bag's entries out to
 * another bag.
 */
package com.torvevia.sdk.plugin.desktop.fullclient.internal;

import com.torvevia.sdk.plugin.desktop.fullclient.IDataProvider;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.IPropertiesHolder;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Map;

public class DataProviderImpl implements IDataProvider, IPropertiesHolder {
	private IProperties properties;

	public DataProviderImpl(IProperties bag) {
		this.properties = bag;
	}

	/**
	 * This constructor is package-private, so code outside this package can only build an instance
	 * from an existing bag.
	 */
	DataProviderImpl(String id, String name) {
		this.properties = new SDKPropertyBag();
		properties.add(PropertyIDs.SI_ID, id, 65536);
		properties.add(PropertyIDs.SI_NAME, name, 65536);
	}

	public String getID() throws SDKException {
		IProperty prop = this.properties.getProperty(PropertyIDs.SI_ID);
		if (prop == null) {
			// Throws the unchecked SDKRuntimeException even though the method also declares
			// SDKException.
			throw new SDKRuntimeException.PropertyNotFound("SI_ID");
		}
		return (String) prop.getValue();
	}

	public String getName() throws SDKException {
		IProperty prop = this.properties.getProperty(PropertyIDs.SI_NAME);
		if (prop == null) {
			throw new SDKRuntimeException.PropertyNotFound("SI_NAME");
		}
		return (String) prop.getValue();
	}

	public void setProperties(IProperties p) {
		// Both values are read from the old bag before the field is replaced; with the order
		// reversed, the method would read p's own entries back into p.
		p.setProperty(PropertyIDs.SI_ID, this.properties.getProperty(PropertyIDs.SI_ID).getValue());
		p.setProperty(PropertyIDs.SI_NAME, this.properties.getProperty(PropertyIDs.SI_NAME).getValue());
		this.properties = p;
	}

	/**
	 * Puts every entry of the current bag into p, replacing any entries p already has under the
	 * same keys.
	 */
	public void copyPropertiesTo(IProperties p) {
		((Map) p).putAll(this.properties);
	}
}
