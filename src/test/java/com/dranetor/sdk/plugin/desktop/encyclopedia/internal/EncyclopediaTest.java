/*
 * Creates one object of each of eight encyclopedia kinds per test and checks them after a commit.
 * setUp stores each object in made, keyed by its upper-cased kind name, and read queries the
 * stored copy by that object's id. One test sets typed fields and checks default titles and a
 * shared parent. The other walks every relationship property, checks that each starts empty, and
 * checks that the target kind carries the matching inverse property.
 */
package com.dranetor.sdk.plugin.desktop.encyclopedia.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.encyclopedia.IAssociationEndDefinition;
import com.dranetor.sdk.plugin.desktop.encyclopedia.IAttributeDefinition;
import com.dranetor.sdk.plugin.desktop.encyclopedia.IAttributeValue;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EncyclopediaTest
{
    /**
     * The upper-cased forms of these names are the keys of made and match the kind parts of
     * relationship property names; none contains an underscore, so splitting a property name on
     * underscores keeps each kind intact.
     */
    private static final String[] KINDS = {"Topic", "TopicDefinition", "AttributeDefinition", "AttributeValue",
        "AssociationDefinition", "AssociationEnd", "AssociationEndDefinition", "AssociationInstance"};
    private IInfoStore store;
    private IInfoObjects objects;
    /**
     * An instance field, so under JUnit's default of one instance per test method each test gets a
     * fresh map.
     */
    private final Map<String, IInfoObject> made = new HashMap<String, IInfoObject>();

    @BeforeEach
    void makeOneOfEachKind() throws Exception
    {
        store = StoreFixture.logOn();
        objects = store.newInfoObjectCollection();
        for (int i = 0; i < KINDS.length; i++)
            made.put(KINDS[i].toUpperCase(), objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.Encyclopedia." + KINDS[i])));
    }

    private IInfoObject read(String kind) throws Exception
    {
        // Queries the stored copy by id, so it only finds objects after the commit.
        return (IInfoObject) store.query("select * from ci_infoobjects where si_id = " + made.get(kind).getID()).get(0);
    }

    @Test
    void createsObjectsAndEditsTheirTypedFields() throws Exception
    {
        IAttributeDefinition definition = (IAttributeDefinition) made.get("ATTRIBUTEDEFINITION");
        definition.setMandatory(true);
        definition.setDataType(3);
        IAttributeValue value = (IAttributeValue) made.get("ATTRIBUTEVALUE");
        // A fixed millisecond value makes the date comparison after read-back exact.
        Date date = new Date(1700000000000L);
        value.setValueAsDate(date);
        value.setValueAsString("north");
        value.setValueAsInt(42);
        // All four typed setters act on the same value, and each of the four reads back on its own
        // below.
        value.setValueAsBoolean(true);
        IAssociationEndDefinition end = (IAssociationEndDefinition) made.get("ASSOCIATIONENDDEFINITION");
        end.setMultiplicity(2);
        end.setOptional(true);
        end.setRoleName("owner");
        // A single commit stores all eight objects.
        store.commit(objects);

        for (int i = 0; i < KINDS.length; i++)
        {
            IInfoObject object = read(KINDS[i].toUpperCase());
            // Titles default to New, then the kind name, then the object's CUID.
            assertEquals("New " + KINDS[i] + " " + object.getCUID(), object.getTitle());
            // Every kind is stored under the same parent CUID.
            assertEquals("AQO6STrJC1BErbrCE3K5wYk", object.properties().getProperty("SI_PARENT_CUID").getValue());
        }
        IAttributeDefinition readDefinition = (IAttributeDefinition) read("ATTRIBUTEDEFINITION");
        assertTrue(readDefinition.getMandatory());
        assertEquals(3, readDefinition.getDataType());
        IAttributeValue readValue = (IAttributeValue) read("ATTRIBUTEVALUE");
        assertEquals(date, readValue.getValueAsDate());
        assertEquals("north", readValue.getValueAsString());
        assertEquals(42, readValue.getValueAsInt());
        assertTrue(readValue.getValueAsBoolean());
        IAssociationEndDefinition readEnd = (IAssociationEndDefinition) read("ASSOCIATIONENDDEFINITION");
        assertEquals(2, readEnd.getMultiplicity());
        assertTrue(readEnd.getOptional());
        assertEquals("owner", readEnd.getRoleName());
    }

    /**
     * Every relationship SI_<TARGET>_<ROLE>_FOR_<INVERSE>_<THIS> starts empty, and the target kind
     * holds the inverse SI_<THIS>_<INVERSE>_FOR_<ROLE>_<TARGET>.
     */
    @Test
    void relationshipsStartEmptyAndComeInPairs() throws Exception
    {
        // Counts relationship properties across all objects; iteration order over the HashMap does
        // not affect the total.
        int relationships = 0;
        for (Iterator it = made.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            IProperties properties = ((IInfoObject) entry.getValue()).properties();
            for (Iterator ids = properties.keySet().iterator(); ids.hasNext();)
            {
                // Property ids are turned into names and split on underscores into SI, target,
                // role, FOR, inverse and owner.
                String[] name = PropertyIDs.idToName((Integer) ids.next()).split("_");
                // Only six-part names with FOR in the fourth place are relationships; a two-part
                // name such as SI_TOTAL is skipped.
                if (name.length != 6 || !"FOR".equals(name[3]))
                    continue;
                relationships++;
                // The last part must be the kind of the object that owns the property.
                assertEquals(entry.getKey(), name[5]);
                // Joining the parts again restores the property name, which is then used to look
                // up the relationship bag.
                IProperties bag = (IProperties) properties.getProperty(String.join("_", name)).getValue();
                // A total of 0 means the relationship has no members yet.
                assertEquals(0, ((Integer) bag.getProperty(PropertyIDs.SI_TOTAL).getValue()).intValue());
                // GENERICENTITY targets have no object in made, so no inverse is checked for them.
                if ("GENERICENTITY".equals(name[1]))
                    continue;
                // The inverse swaps the ends: for SI_T_R_FOR_I_O it is SI_O_I_FOR_R_T.
                String inverse = "SI_" + name[5] + "_" + name[4] + "_FOR_" + name[2] + "_" + name[1];
                // made.get(name[1]) needs the target kind to be one of the kinds made in setUp;
                // the property name is the failure message.
                assertFalse(made.get(name[1]).properties().getProperty(inverse) == null, inverse);
            }
        }
        // Twenty-three relationship properties are expected across all eight objects.
        assertEquals(23, relationships);
    }
}
