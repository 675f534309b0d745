/*
 * Exercises an overload tied to a universe: its lists of restricted objects, restricted rows and
 * table mappings, its query limits and SQL options, and the rules it keeps when values are set or
 * saved. Most tests build the overload in a fresh collection through newOverload, commit it, and
 * read a stored copy back by ID. The range and flag tests work only on the unsaved object in
 * memory. The last test shows that a second session cannot save a change to an overload it can
 * read, while the fixture's own session can.
 */
package com.torvevia.sdk.plugin.desktop.overload.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.overload.IObjectOverload;
import com.torvevia.sdk.plugin.desktop.overload.IOverload;
import com.torvevia.sdk.plugin.desktop.overload.IRowOverload;
import com.torvevia.sdk.plugin.desktop.overload.ITableMappingOverload;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import org.junit.jupiter.api.Test;

class OverloadInfoObjectTest extends StoreFixture
{
    /**
     * Adds an overload to the given collection and ties it to universe 23, which the first test
     * asserts after reading the overload back.
     */
    private IOverload newOverload(IInfoObjects objects) throws Exception
    {
        IOverload overload = (IOverload) add(objects, "CrystalEnterprise.Overload");
        overload.setUniverse(23);
        return overload;
    }

    /**
     * Finds the saved overload by its ID in the application objects table, using the fixture's
     * two-argument readBack.
     */
    private IOverload readBack(IOverload overload) throws Exception
    {
        return (IOverload) readBack("CI_APPOBJECTS", overload.getID());
    }

    // ---------------------------------------------------------------- jobs

    @Test
    void restrictsObjectsRowsAndTablesOfAUniverse() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IOverload overload = newOverload(objects);
        overload.setConnection(301);
        // Each list accepts an entry either by numeric ID or by name. Both forms are added here so
        // the reads below can show what each form stores in the field it leaves out.
        overload.getRestrictedObjects().add(17);
        overload.getRestrictedObjects().add("Customer.Name");
        overload.getRestrictedRows().add(5, "COUNTRY = 'FR'");
        overload.getRestrictedRows().add("ORDERS", "AMOUNT < 100");
        overload.getTableMappings().add(8, 9);
        overload.getTableMappings().add("SALES", "SALES_EU");
        store.commit(objects);

        IOverload back = readBack(overload);
        assertEquals(23, back.getUniverse());
        assertEquals(301, back.getConnection());
        // An object restriction added by ID reads back with an empty name, and one added by name
        // reads back with ID -1. Only one of the two fields carries the key.
        IObjectOverload byId = (IObjectOverload) back.getRestrictedObjects().get(0);
        IObjectOverload byName = (IObjectOverload) back.getRestrictedObjects().get(1);
        assertEquals(17, byId.getObjectID());
        assertEquals("", byId.getObjectName());
        assertEquals(-1, byName.getObjectID());
        assertEquals("Customer.Name", byName.getObjectName());
        // Entries come back in the order they were added: index 0 holds the restriction on table
        // ID 5, and index 1 holds the one on table ORDERS with its where text.
        IRowOverload row = (IRowOverload) back.getRestrictedRows().get(1);
        assertEquals(2, back.getRestrictedRows().size());
        assertEquals("ORDERS", row.getRestrictedTableName());
        assertEquals("AMOUNT < 100", row.getWhereClause());
        assertEquals(5, ((IRowOverload) back.getRestrictedRows().get(0)).getRestrictedTableID());
        // Table mappings pair an original table with its replacement either by IDs, here 8 to 9,
        // or by names, here SALES to SALES_EU.
        ITableMappingOverload ids = (ITableMappingOverload) back.getTableMappings().get(0);
        ITableMappingOverload names = (ITableMappingOverload) back.getTableMappings().get(1);
        assertEquals(8, ids.getOriginalTableID());
        assertEquals(9, ids.getReplacementTableID());
        assertEquals("SALES", names.getOriginalTableName());
        assertEquals("SALES_EU", names.getReplacementTableName());
    }

    @Test
    void capsQueryResourcesAndSqlOptions() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IOverload overload = newOverload(objects);
        // Each option has an "overloaded" flag beside its value. The flag marks the option as set
        // by this overload, and without it the value cannot be read, as a later test shows.
        overload.setLimitExecutionTimeOverloaded(true);
        overload.setLimitExecutionTimeEnabled(true);
        overload.setMaxExecutionTime(30);
        // Result set size is overloaded with no separate enabled call, yet
        // isLimitResultSetSizeEnabled reads back true after the save.
        overload.setLimitResultSetSizeOverloaded(true);
        overload.setMaxResultSetSize(500);
        overload.setSubQueriesAllowedOverloaded(true);
        overload.setSubQueriesAllowed(false);
        // Only the overloaded flag is set for cartesian products, and isPreventCartesianProduct
        // still reads back true.
        overload.setPreventCartesianProductOverloaded(true);
        // A cost estimation of 0 is refused and changes nothing. The value reads back as 5 even
        // though this test never sets it.
        assertThrows(SDKException.InvalidArg.class, () -> overload.setMaxCostEstimation(0));
        store.commit(objects);

        IOverload back = readBack(overload);
        assertTrue(back.isLimitExecutionTimeEnabled());
        assertEquals(30, back.getMaxExecutionTime());
        assertTrue(back.isLimitResultSetSizeEnabled());
        assertEquals(500, back.getMaxResultSetSize());
        assertFalse(back.isSubQueriesAllowed());
        assertTrue(back.isPreventCartesianProduct());
        assertEquals(5, back.getMaxCostEstimation());
        // Options whose overloaded flag was never set read back as not overloaded.
        assertFalse(back.isCostEstimationWarningOverloaded());
        assertFalse(back.isComplexOperandsAllowedOverloaded());
    }

    // ---------------------------------------------------------------- rules

    @Test
    void limitsKeepToTheirRanges() throws Exception
    {
        IOverload overload = newOverload(store.newInfoObjectCollection());
        // 10000 is the highest execution time accepted. 10001 throws InvalidArg and keeps the
        // previous value of 10000.
        overload.setMaxExecutionTime(10000);
        assertThrows(SDKException.InvalidArg.class, () -> overload.setMaxExecutionTime(10001));
        assertEquals(10000, overload.getMaxExecutionTime());
        // Long text size accepts 31999 and refuses 32000. Cost estimation refuses 10001, just as
        // it refuses 0.
        overload.setMaxLongTextObjectsSize(31999);
        assertThrows(SDKException.InvalidArg.class, () -> overload.setMaxLongTextObjectsSize(32000));
        assertThrows(SDKException.InvalidArg.class, () -> overload.setMaxCostEstimation(10001));
        assertEquals(31999, overload.getMaxLongTextObjectsSize());
        // A result set size of 0 is accepted, unlike a cost estimation of 0.
        overload.setMaxResultSetSize(0);
        assertEquals(0, overload.getMaxResultSetSize());
    }

    @Test
    void aSettingThatIsNotOverloadedHasNoValue() throws Exception
    {
        IOverload overload = newOverload(store.newInfoObjectCollection());
        // Reading the option throws PropertyNotFound until its overloaded flag is set. With the
        // flag on and no value set, it reads true. After the value is set to false it reads false,
        // and clearing the flag hides the value again.
        assertThrows(SDKException.PropertyNotFound.class, () -> overload.isUnionIntersectMinusAllowed());
        overload.setUnionIntersectMinusAllowedOverloaded(true);
        assertTrue(overload.isUnionIntersectMinusAllowed());
        overload.setUnionIntersectMinusAllowed(false);
        overload.setUnionIntersectMinusAllowedOverloaded(true);
        assertFalse(overload.isUnionIntersectMinusAllowed());
        overload.setUnionIntersectMinusAllowedOverloaded(false);
        assertThrows(SDKException.PropertyNotFound.class, () -> overload.isUnionIntersectMinusAllowed());
    }

    @Test
    void emptyRestrictionListsAreDroppedAtSave() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IOverload overload = newOverload(objects);
        // These two getters are called only so that empty lists exist before the save. After the
        // commit, neither empty list is among the stored properties, while the row list with one
        // entry is kept.
        overload.getRestrictedObjects();
        overload.getTableMappings();
        overload.getRestrictedRows().add(5, "X = 1");
        store.commit(objects);

        IOverload back = readBack(overload);
        assertNull(back.properties().getProperty(PropertyIDs.SI_OBJECTS));
        assertNull(back.properties().getProperty(PropertyIDs.SI_TABLEMAPPINGS));
        assertEquals(1, back.getRestrictedRows().size());
    }

    @Test
    void aRowRestrictionNeedsAWhereText() throws Exception
    {
        IOverload overload = newOverload(store.newInfoObjectCollection());
        // An empty where text throws IllegalArgumentException, and the row list stays empty.
        assertThrows(IllegalArgumentException.class, () -> overload.getRestrictedRows().add("ORDERS", ""));
        assertEquals(0, overload.getRestrictedRows().size());
    }

    @Test
    void savingAnExistingOverloadNeedsTheRightOnIt() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IOverload overload = newOverload(objects);
        // A user is committed together with the overload so that a second session can log on as
        // that user with an empty password.
        add(objects, "CrystalEnterprise.User").setTitle("jdoe");
        store.commit(objects);

        IInfoStore jdoes = logOn("jdoe", "");
        // The second session can query the overload and change it in memory, but committing the
        // change throws SDKException.
        IOverload theirs = (IOverload) jdoes.query("SELECT * FROM CI_APPOBJECTS WHERE SI_ID = " + overload.getID()).get(0);
        theirs.setConnection(7);
        IInfoObjects denied = jdoes.newInfoObjectCollection();
        denied.add(theirs);
        assertThrows(SDKException.class, () -> jdoes.commit(denied));

        // The fixture's own session saves the same change, and a fresh read shows connection 7.
        IOverload mine = readBack(overload);
        mine.setConnection(7);
        commit(mine);
        assertEquals(7, readBack(overload).getConnection());
    }
}
