/*
 * Prepares a newly created AssociationEnd info object. After the base setup it gets a fixed
 * SI_PARENT_CUID, a title built from its CUID, and three named nested property bags, each seeded
 * with an SI_TOTAL of 0. The class adds no public accessors of its own, so reads and writes go
 * through what AbstractInfoObject provides.
 */
package com.dranetor.sdk.plugin.desktop.encyclopedia.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.encyclopedia.IAssociationEnd;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;

class AssociationEnd extends AbstractInfoObject implements IAssociationEnd
{

    // Sets the parent folder, a default title and empty relation subtables.
    public void initialize(ISecuritySession isecuritysession, IInfoObjects iinfoobjects, ObjectID_Ex objectid_ex, short word0) throws SDKException
    {
        // Runs first, because every step below works through the inherited properties() and
        // getCUID().
        super.initialize(isecuritysession, iinfoobjects, objectid_ex, word0);
        properties().setProperty("SI_PARENT_CUID", "AQO6STrJC1BErbrCE3K5wYk");
        // For a CUID of X the title becomes "New AssociationEnd X".
        setTitle("New AssociationEnd " + getCUID());
        // A typed null, so the add calls below cannot be ambiguous between add overloads.
        Object obj = null;
        // Each pair of lines adds a bag under flag 0x8000000, then reads the value back, casts it
        // to IProperties and writes SI_TOTAL 0 with flags 0. A fresh object therefore shows a
        // total of 0 in all three subtables.
        properties().add("SI_ASSOCIATIONINSTANCE_INSTANCE_FOR_ASSOCIATIONENDS_ASSOCIATIONEND", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_ASSOCIATIONINSTANCE_INSTANCE_FOR_ASSOCIATIONENDS_ASSOCIATIONEND").getValue()).add("SI_TOTAL", 0 , 0);
        properties().add("SI_ASSOCIATIONENDDEFINITION_DEFINITION_FOR_ASSOCIATIONENDS_ASSOCIATIONEND", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_ASSOCIATIONENDDEFINITION_DEFINITION_FOR_ASSOCIATIONENDS_ASSOCIATIONEND").getValue()).add("SI_TOTAL", 0 , 0);
        properties().add("SI_TOPIC_TOPIC_FOR_ASSOCIATIONENDS_ASSOCIATIONEND", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_TOPIC_TOPIC_FOR_ASSOCIATIONENDS_ASSOCIATIONEND").getValue()).add("SI_TOTAL", 0 , 0);
    }

    private Object requirePropertyValue(IProperties iproperties, Integer integer) throws SDKException
    {
        IProperty iproperty = iproperties.getProperty(integer);
        if (iproperty == null)
            throw new SDKException.PropertyNotFound(integer);
        else
            return iproperty.getValue();
    }
}
