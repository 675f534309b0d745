/*
 * Prepares a newly created TopicDefinition info object after the base setup. It sets a fixed
 * SI_PARENT_CUID, a title of "New TopicDefinition " plus its CUID, and three nested relation bags,
 * each seeded with SI_TOTAL 0. Like the other classes here it adds no public accessors.
 */
package com.dranetor.sdk.plugin.desktop.encyclopedia.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.encyclopedia.ITopicDefinition;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;

class TopicDefinition extends AbstractInfoObject implements ITopicDefinition
{

    // Sets the parent folder, a default title and empty relation subtables.
    public void initialize(ISecuritySession isecuritysession, IInfoObjects iinfoobjects, ObjectID_Ex objectid_ex, short word0) throws SDKException
    {
        // Called first so that properties() and getCUID() below act on the initialized object.
        super.initialize(isecuritysession, iinfoobjects, objectid_ex, word0);
        properties().setProperty("SI_PARENT_CUID", "AQO6STrJC1BErbrCE3K5wYk");
        // With a CUID of X the title is "New TopicDefinition X".
        setTitle("New TopicDefinition " + getCUID());
        Object obj = null;
        // Each bag starts at SI_TOTAL 0, the same starting value as in every other initialize
        // here.
        properties().add("SI_ATTRIBUTEDEFINITION_ATTRIBUTEDEFINITIONS_FOR_DEFINITION_TOPICDEFINITION", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_ATTRIBUTEDEFINITION_ATTRIBUTEDEFINITIONS_FOR_DEFINITION_TOPICDEFINITION").getValue()).add("SI_TOTAL", 0 , 0);
        properties().add("SI_TOPIC_INSTANCES_FOR_DEFINITION_TOPICDEFINITION", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_TOPIC_INSTANCES_FOR_DEFINITION_TOPICDEFINITION").getValue()).add("SI_TOTAL", 0 , 0);
        // The long name is written twice, once to add the bag and once to look it up for the cast
        // to IProperties, so both copies must stay identical.
        properties().add("SI_ASSOCIATIONENDDEFINITION_ASSOCIATIONENDDEFINITIONS_FOR_TOPICDEFINITION_TOPICDEFINITION", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_ASSOCIATIONENDDEFINITION_ASSOCIATIONENDDEFINITIONS_FOR_TOPICDEFINITION_TOPICDEFINITION").getValue()).add("SI_TOTAL", 0 , 0);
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
