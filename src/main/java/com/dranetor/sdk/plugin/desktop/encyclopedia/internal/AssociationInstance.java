/*
 * Prepares a newly created AssociationInstance info object after the base setup. It sets a fixed
 * SI_PARENT_CUID, the title "New AssociationInstance " plus its CUID, and two nested relation
 * bags, each seeded with SI_TOTAL 0. It defines no public accessors beyond those inherited from
 * AbstractInfoObject.
 */
package com.dranetor.sdk.plugin.desktop.encyclopedia.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.encyclopedia.IAssociationInstance;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;

class AssociationInstance extends AbstractInfoObject implements IAssociationInstance
{

    // Sets the parent folder, a default title and empty relation subtables.
    public void initialize(ISecuritySession isecuritysession, IInfoObjects iinfoobjects, ObjectID_Ex objectid_ex, short word0) throws SDKException
    {
        // Must precede the rest, which uses the inherited properties() and getCUID().
        super.initialize(isecuritysession, iinfoobjects, objectid_ex, word0);
        // Same literal parent CUID as every other class in this package.
        properties().setProperty("SI_PARENT_CUID", "AQO6STrJC1BErbrCE3K5wYk");
        setTitle("New AssociationInstance " + getCUID());
        Object obj = null;
        // The typed null obj avoids add-overload ambiguity. The bag added under flag 0x8000000 is
        // then read back, cast to IProperties and given SI_TOTAL 0.
        properties().add("SI_ASSOCIATIONDEFINITION_DEFINITION_FOR_INSTANCES_ASSOCIATIONINSTANCE", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_ASSOCIATIONDEFINITION_DEFINITION_FOR_INSTANCES_ASSOCIATIONINSTANCE").getValue()).add("SI_TOTAL", 0 , 0);
        properties().add("SI_ASSOCIATIONEND_ASSOCIATIONENDS_FOR_INSTANCE_ASSOCIATIONINSTANCE", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_ASSOCIATIONEND_ASSOCIATIONENDS_FOR_INSTANCE_ASSOCIATIONINSTANCE").getValue()).add("SI_TOTAL", 0 , 0);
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
