/*
 * Sets up a new association-definition info object. The base class initializes it first. Then it
 * gets a fixed SI_PARENT_CUID, a title built from its own CUID, and two relationship properties:
 * end definitions and instances. Each relationship holds a nested property bag whose SI_TOTAL
 * starts at 0. The interface declares no accessors, so these are the only values this class sets.
 */
package com.dranetor.sdk.plugin.desktop.encyclopedia.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.encyclopedia.IAssociationDefinition;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;

class AssociationDefinitionImpl extends AbstractInfoObject implements IAssociationDefinition
{
	/**
	 * Initializes a new AssociationDefinition with default values.
	 * @exception SDKException
	 */
	public void initialize(ISecuritySession securitySession, IInfoObjects infoObjects, ObjectID_Ex objectID, short opMode) throws SDKException
	{
		// The base initialization runs before the defaults below, so they are written on top of
		// whatever it sets.
		super.initialize(securitySession, infoObjects, objectID, opMode);
		// Set required properties (and any other default properties)
		properties().setProperty("SI_PARENT_CUID", "AQO6STrJC1BErbrCE3K5wYk");
		// The title embeds the object's own CUID. A CUID of X gives "New AssociationDefinition X".
		setTitle("New AssociationDefinition " + getCUID());
		Object childName = null;
		Object childPB = null;
		// endDefinitions Relationship
		properties().add("SI_ASSOCIATIONENDDEFINITION_ENDDEFINITIONS_FOR_ASSOCIATIONDEFINITION_ASSOCIATIONDEFINITION", null, 134217728);
		((IProperties)properties().getProperty("SI_ASSOCIATIONENDDEFINITION_ENDDEFINITIONS_FOR_ASSOCIATIONDEFINITION_ASSOCIATIONDEFINITION").getValue()).add("SI_TOTAL", new Integer(0), 0);
		// instances Relationship
		properties().add("SI_ASSOCIATIONINSTANCE_INSTANCES_FOR_DEFINITION_ASSOCIATIONDEFINITION", null, 134217728);
		((IProperties)properties().getProperty("SI_ASSOCIATIONINSTANCE_INSTANCES_FOR_DEFINITION_ASSOCIATIONDEFINITION").getValue()).add("SI_TOTAL", new Integer(0), 0);
	}

	/**
	 * Looks up propID in the given bag. It throws PropertyNotFound when the property is absent
	 * rather than returning null. A property that exists but holds null still yields null.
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
