/*
 * Backs an attribute definition with two properties, mandatory and data type, each addressed by a
 * property ID defined once per class. initialize runs the base setup, then writes a fixed parent
 * CUID, a CUID-based title and defaults of false and 0. It then adds two relationship bags,
 * definition and values, each seeded with SI_TOTAL 0. Each getter unboxes the stored value, and
 * each setter writes through properties().setProperty using the same ID.
 */
package com.dranetor.sdk.plugin.desktop.encyclopedia.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.CePropertyID;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.encyclopedia.IAttributeDefinition;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;

class AttributeDefinitionImpl extends AbstractInfoObject implements IAttributeDefinition
{
    /**
     * Getter and setter share these static IDs, so both address the same SI_MANDATORY and
     * SI_DATATYPE entries.
     */
    protected static final Integer mandatoryId = CePropertyID.define("SI_MANDATORY");
    protected static final Integer dataTypeId = CePropertyID.define("SI_DATATYPE");

	/**
	 * Initializes a new AttributeDefinition with default values.
	 * @exception SDKException
	 */
	public void initialize(ISecuritySession securitySession, IInfoObjects infoObjects, ObjectID_Ex objectID, short opMode) throws SDKException
	{
		super.initialize(securitySession, infoObjects, objectID, opMode);
		// Set required properties (and any other default properties)
		properties().setProperty("SI_PARENT_CUID", "AQO6STrJC1BErbrCE3K5wYk");
		setTitle("New AttributeDefinition " + getCUID());
		// The getters cast and unbox the stored value with no null check. Writing these defaults
		// through the setters gives a new object values they can read.
		setMandatory(false);
		setDataType(0);
		Object childName = null;
		Object childPB = null;
		// definition Relationship
		properties().add("SI_TOPICDEFINITION_DEFINITION_FOR_ATTRIBUTEDEFINITIONS_ATTRIBUTEDEFINITION", null, 134217728);
		((IProperties)properties().getProperty("SI_TOPICDEFINITION_DEFINITION_FOR_ATTRIBUTEDEFINITIONS_ATTRIBUTEDEFINITION").getValue()).add("SI_TOTAL", new Integer(0), 0);
		// values Relationship
		properties().add("SI_ATTRIBUTEVALUE_ATTRIBUTEVALUES_FOR_DEFINITION_ATTRIBUTEDEFINITION", null, 134217728);
		((IProperties)properties().getProperty("SI_ATTRIBUTEVALUE_ATTRIBUTEVALUES_FOR_DEFINITION_ATTRIBUTEDEFINITION").getValue()).add("SI_TOTAL", new Integer(0), 0);
	}

	public boolean getMandatory()
	{
		// The stored value must be a Boolean, as setMandatory stores, or the cast fails with
		// ClassCastException.
		return ((Boolean) getProperty(mandatoryId).getValue()).booleanValue();
	}

	public void setMandatory(boolean mandatory)
	{
		properties().setProperty(mandatoryId, mandatory);
    }

	public int getDataType()
	{
		// The stored value must be an Integer. A new object reads 0 here because initialize calls
		// setDataType(0).
		return ((Integer) getProperty(dataTypeId).getValue()).intValue();
    }

    public void setDataType(int dataType)
    {
		properties().setProperty(dataTypeId, dataType);
    }

	/**
	 * Throws PropertyNotFound when propID is absent from the given bag; otherwise it returns the
	 * property's value, which may itself be null.
	 */
	private Object requireValue(IProperties properties, Integer propID) throws SDKException
	{
		IProperty prop = properties.getProperty(propID);
		if (prop == null)
		{
			throw new SDKException.PropertyNotFound(propID);
		}
		return prop.getValue();
	}
}
