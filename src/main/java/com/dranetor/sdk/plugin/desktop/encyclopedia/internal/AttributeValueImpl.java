/*
 * Stores one attribute value in four typed slots: date, string, int and boolean. Each slot is a
 * separate property with its own ID, so setting one leaves the others unchanged. initialize runs
 * the base setup, then writes a fixed parent CUID, a CUID-based title, and defaults for the
 * string, int and boolean slots. It then adds two relationship bags, topic and definition, each
 * with SI_TOTAL 0. Getters read through getProperty and setters write through
 * properties().setProperty with the matching ID.
 */
package com.dranetor.sdk.plugin.desktop.encyclopedia.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.CePropertyID;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.encyclopedia.IAttributeValue;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;

import java.util.Date;

class AttributeValueImpl extends AbstractInfoObject implements IAttributeValue
{
    /**
     * One ID per typed slot, defined once when the class loads and shared by the matching getter
     * and setter.
     */
    protected static final Integer valueAsDateId = CePropertyID.define("SI_VALUEASDATE");
    protected static final Integer valueAsStringId = CePropertyID.define("SI_VALUEASSTRING");
    protected static final Integer valueAsIntId = CePropertyID.define("SI_VALUEASINT");
    protected static final Integer valueAsBooleanId = CePropertyID.define("SI_VALUEASBOOLEAN");

	/**
	 * Initializes a new AttributeValue with default values.
	 * @exception SDKException
	 */
	public void initialize(ISecuritySession securitySession, IInfoObjects infoObjects, ObjectID_Ex objectID, short opMode) throws SDKException
	{
		super.initialize(securitySession, infoObjects, objectID, opMode);
		// Set required properties (and any other default properties)
		properties().setProperty("SI_PARENT_CUID", "AQO6STrJC1BErbrCE3K5wYk");
		setTitle("New AttributeValue " + getCUID());
		// The defaults are an empty string, 0 and false. The date slot gets no default here,
		// unlike the other three.
		setValueAsString("");
		setValueAsInt(0);
		setValueAsBoolean(false);
		Object childName = null;
		Object childPB = null;
		// topic Relationship
		properties().add("SI_TOPIC_TOPIC_FOR_ATTRIBUTEVALUES_ATTRIBUTEVALUE", null, 134217728);
		((IProperties)properties().getProperty("SI_TOPIC_TOPIC_FOR_ATTRIBUTEVALUES_ATTRIBUTEVALUE").getValue()).add("SI_TOTAL", new Integer(0), 0);
		// definition Relationship
		properties().add("SI_ATTRIBUTEDEFINITION_DEFINITION_FOR_ATTRIBUTEVALUES_ATTRIBUTEVALUE", null, 134217728);
		((IProperties)properties().getProperty("SI_ATTRIBUTEDEFINITION_DEFINITION_FOR_ATTRIBUTEVALUES_ATTRIBUTEVALUE").getValue()).add("SI_TOTAL", new Integer(0), 0);
	}

	public Date getValueAsDate()
	{
		// A plain cast with no unboxing, so a null stored value is returned as null.
		return (Date) getProperty(valueAsDateId).getValue();
    }

    public void setValueAsDate(final Date value)
    {
		properties().setProperty(valueAsDateId, value);
    }

	public String getValueAsString()
	{
		return (String) getProperty(valueAsStringId).getValue();
    }

    public void setValueAsString(final String value)
    {
		properties().setProperty(valueAsStringId, value);
    }

	public int getValueAsInt()
	{
		// Unboxes the stored Integer. A null or non-Integer value fails here, unlike the date and
		// string getters.
		return ((Integer) getProperty(valueAsIntId).getValue()).intValue();
    }

    public void setValueAsInt(final int value)
    {
		properties().setProperty(valueAsIntId, value);
    }

	public boolean getValueAsBoolean()
	{
		// Unboxes the stored Boolean. A new object reads false because of the default written in
		// initialize.
		return ((Boolean) getProperty(valueAsBooleanId).getValue()).booleanValue();
    }

    public void setValueAsBoolean(final boolean value)
    {
		properties().setProperty(valueAsBooleanId, value);
    }

	/**
	 * Returns the value of propID from the given bag, throwing PropertyNotFound only when the
	 * property itself is missing.
	 */
	private Object requireValue(final IProperties properties, final Integer propID) throws SDKException
	{
		IProperty prop = properties.getProperty(propID);
		if (prop == null)
		{
			throw new SDKException.PropertyNotFound(propID);
		}
		return prop.getValue();
	}
}
