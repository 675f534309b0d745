/*
 * Prepares and exposes an AssociationEndDefinition info object. Its three extra values
 * (multiplicity, optional flag and role name) live in the property bag under IDs defined once in
 * the static block, so the getters and setters share the same keys. initialize runs the base
 * setup, sets the fixed parent CUID and a CUID-based title, and seeds the values with 0, false and
 * an empty string. It then adds three nested relation bags that each start with SI_TOTAL 0.
 */
package com.dranetor.sdk.plugin.desktop.encyclopedia.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.CePropertyID;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.encyclopedia.IAssociationEndDefinition;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;

class AssociationEndDefinition extends AbstractInfoObject implements IAssociationEndDefinition
{

    /**
     * Assigned in the static block at the end of the class, which runs when the class is
     * initialized and so before any instance method can use these IDs.
     */
    protected static final Integer multiplicityPropertyId;
    protected static final Integer optionalPropertyId;
    protected static final Integer roleNamePropertyId;

    // Sets the parent folder, a default title, default values and empty relation subtables.
    public void initialize(ISecuritySession isecuritysession, IInfoObjects iinfoobjects, ObjectID_Ex objectid_ex, short word0) throws SDKException
    {
        super.initialize(isecuritysession, iinfoobjects, objectid_ex, word0);
        properties().setProperty("SI_PARENT_CUID", "AQO6STrJC1BErbrCE3K5wYk");
        setTitle("New AssociationEndDefinition " + getCUID());
        // Defaults are written here so that a value exists under each ID before the getters cast
        // it; a fresh object reports multiplicity 0 and optional false.
        setMultiplicity(0);
        setOptional(false);
        setRoleName("");
        Object obj = null;
        // Same pattern as the other initialize methods: the bag added from the typed null is read
        // back, cast to IProperties and given SI_TOTAL 0.
        properties().add("SI_ASSOCIATIONDEFINITION_ASSOCIATIONDEFINITION_FOR_ENDDEFINITIONS_ASSOCIATIONENDDEFINITION", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_ASSOCIATIONDEFINITION_ASSOCIATIONDEFINITION_FOR_ENDDEFINITIONS_ASSOCIATIONENDDEFINITION").getValue()).add("SI_TOTAL", 0 , 0);
        properties().add("SI_ASSOCIATIONEND_ASSOCIATIONENDS_FOR_DEFINITION_ASSOCIATIONENDDEFINITION", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_ASSOCIATIONEND_ASSOCIATIONENDS_FOR_DEFINITION_ASSOCIATIONENDDEFINITION").getValue()).add("SI_TOTAL", 0 , 0);
        properties().add("SI_TOPICDEFINITION_TOPICDEFINITION_FOR_ASSOCIATIONENDDEFINITIONS_ASSOCIATIONENDDEFINITION", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_TOPICDEFINITION_TOPICDEFINITION_FOR_ASSOCIATIONENDDEFINITIONS_ASSOCIATIONENDDEFINITION").getValue()).add("SI_TOTAL", 0 , 0);
    }

    public int getMultiplicity()
    {
        // Unboxes the stored value, so it must be an Integer, as setMultiplicity stores from an
        // int; any other type raises ClassCastException.
        return ((Integer)getProperty(multiplicityPropertyId).getValue()).intValue();
    }

    public void setMultiplicity(int i)
    {
        properties().setProperty(multiplicityPropertyId, i);
    }

    public boolean getOptional()
    {
        // The cast expects a Boolean, matching what setOptional writes from a boolean.
        return ((Boolean)getProperty(optionalPropertyId).getValue()).booleanValue();
    }

    public void setOptional(boolean flag)
    {
        properties().setProperty(optionalPropertyId, flag);
    }

    public String getRoleName()
    {
        // Returns the stored value cast to String, with no null check or conversion.
        return (String)getProperty(roleNamePropertyId).getValue();
    }

    public void setRoleName(String s)
    {
        properties().setProperty(roleNamePropertyId, s);
    }

    private Object requirePropertyValue(IProperties iproperties, Integer integer) throws SDKException
    {
        IProperty iproperty = iproperties.getProperty(integer);
        if (iproperty == null)
            throw new SDKException.PropertyNotFound(integer);
        else
            return iproperty.getValue();
    }

    static 
    {
        multiplicityPropertyId = CePropertyID.define("SI_MULTIPLICITY");
        optionalPropertyId = CePropertyID.define("SI_OPTIONAL");
        roleNamePropertyId = CePropertyID.define("SI_ROLENAME");
    }
}
