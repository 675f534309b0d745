/*
 * Prepares a newly created Topic info object after the base setup. It sets a fixed SI_PARENT_CUID
 * and a title of "New Topic " plus its CUID. It then adds six nested relation bags, the most of
 * any class here, each seeded with SI_TOTAL 0. It has no public accessors of its own.
 */
package com.dranetor.sdk.plugin.desktop.encyclopedia.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.encyclopedia.ITopic;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;

class Topic extends AbstractInfoObject implements ITopic
{

    // Sets the parent folder, a default title and empty relation subtables.
    public void initialize(ISecuritySession isecuritysession, IInfoObjects iinfoobjects, ObjectID_Ex objectid_ex, short word0) throws SDKException
    {
        // Runs first; the steps below depend on the inherited properties() and getCUID().
        super.initialize(isecuritysession, iinfoobjects, objectid_ex, word0);
        properties().setProperty("SI_PARENT_CUID", "AQO6STrJC1BErbrCE3K5wYk");
        setTitle("New Topic " + getCUID());
        Object obj = null;
        // Each pair of lines adds a bag from a typed null under flag 0x8000000, then casts the
        // value read back to IProperties and writes SI_TOTAL 0 with flags 0. The name string is
        // repeated verbatim in both lines of a pair, so a rename must change both.
        properties().add("SI_TOPICDEFINITION_DEFINITION_FOR_INSTANCES_TOPIC", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_TOPICDEFINITION_DEFINITION_FOR_INSTANCES_TOPIC").getValue()).add("SI_TOTAL", 0 , 0);
        properties().add("SI_ATTRIBUTEVALUE_ATTRIBUTEVALUES_FOR_TOPIC_TOPIC", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_ATTRIBUTEVALUE_ATTRIBUTEVALUES_FOR_TOPIC_TOPIC").getValue()).add("SI_TOTAL", 0 , 0);
        properties().add("SI_ASSOCIATIONEND_ASSOCIATIONENDS_FOR_TOPIC_TOPIC", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_ASSOCIATIONEND_ASSOCIATIONENDS_FOR_TOPIC_TOPIC").getValue()).add("SI_TOTAL", 0 , 0);
        properties().add("SI_GENERICENTITY_SUBJECT_FOR_TOPIC_TOPIC", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_GENERICENTITY_SUBJECT_FOR_TOPIC_TOPIC").getValue()).add("SI_TOTAL", 0 , 0);
        // SI_TOPIC_OCCURRENCES_FOR_TOPIC_TOPIC and SI_TOPIC_TOPIC_FOR_OCCURRENCES_TOPIC are
        // separate entries with swapped word order; each gets its own bag and its own SI_TOTAL 0.
        properties().add("SI_TOPIC_OCCURRENCES_FOR_TOPIC_TOPIC", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_TOPIC_OCCURRENCES_FOR_TOPIC_TOPIC").getValue()).add("SI_TOTAL", 0 , 0);
        properties().add("SI_TOPIC_TOPIC_FOR_OCCURRENCES_TOPIC", obj, 0x8000000);
        ((IProperties)properties().getProperty("SI_TOPIC_TOPIC_FOR_OCCURRENCES_TOPIC").getValue()).add("SI_TOTAL", 0 , 0);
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
