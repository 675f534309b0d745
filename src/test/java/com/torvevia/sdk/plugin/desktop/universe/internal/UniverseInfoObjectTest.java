/*
 * Checks a universe object: the links it stores, its ID string, and how it works out the effective
 * overload for a user or group. The helpers commit each object right after building it, so every
 * later step works against stored state. grant adds custom right 1, named Overload, for a
 * principal on a stored copy of an overload, and granted reads that right back.
 * getAggregatedOverload combines the overloads granted to a principal and its groups by following
 * the universe's ordered group list. applyOverload assigns an overload to a principal or withdraws
 * it.
 */
package com.torvevia.sdk.plugin.desktop.universe.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.overload.IOverload;
import com.torvevia.sdk.plugin.desktop.overload.IRowOverload;
import com.torvevia.sdk.plugin.desktop.universe.IUniverse;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IObjectPrincipal;
import com.dranetor.sdk.occa.infostore.ISecurityRight;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.user.IUser;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

class UniverseInfoObjectTest extends StoreFixture
{
    /**
     * Each call adds the object to a new collection of its own, so callers save objects one at a
     * time through the fixture's commit.
     */
    private IInfoObject make(String progID, String title) throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IInfoObject object = add(objects, progID);
        object.setTitle(title);
        return object;
    }

    /**
     * Searches all three object tables at once, because the object may be a group, user, universe
     * or overload.
     */
    private IInfoObject readBack(IInfoObject object) throws Exception
    {
        return (IInfoObject) store.query("SELECT * FROM CI_INFOOBJECTS, CI_SYSTEMOBJECTS, CI_APPOBJECTS WHERE SI_ID = " + object.getID()).get(0);
    }

    private IUserGroup group(String title) throws Exception
    {
        IInfoObject group = make("CrystalEnterprise.UserGroup", title);
        commit(group);
        return (IUserGroup) group;
    }

    /**
     * Memberships are set from the user's side, by adding each group's ID before the user is
     * committed.
     */
    private IUser user(String title, IUserGroup... groups) throws Exception
    {
        IUser user = (IUser) make("CrystalEnterprise.User", title);
        for (int i = 0; i < groups.length; i++)
            user.getGroups().add(Integer.valueOf(groups[i].getID()));
        commit(user);
        return user;
    }

    /**
     * The groups are added to the universe's ordered list in the order given, and that order
     * decides which overload's limits win.
     */
    private IUniverse universe(IUserGroup... order) throws Exception
    {
        IUniverse universe = (IUniverse) make("CrystalEnterprise.Universe", "Retail");
        for (int i = 0; i < order.length; i++)
            universe.getUserGroupOrderedIDs().add(Integer.valueOf(order[i].getID()));
        commit(universe);
        return universe;
    }

    private IOverload overload(IUniverse universe, String where) throws Exception
    {
        // The where text is also used as the overload's title, and it becomes its one row
        // restriction on ORDERS.
        IOverload overload = (IOverload) make("CrystalEnterprise.Overload", where);
        overload.setUniverse(universe.getID());
        overload.getRestrictedRows().add("ORDERS", where);
        commit(overload);
        return overload;
    }

    /** Grants an overload to a principal the way a caller sets rights on an object. */
    private void grant(IOverload overload, IInfoObject principal) throws Exception
    {
        IOverload back = (IOverload) readBack(overload);
        // The right is added on a fresh read and committed, so later reads and aggregation see the
        // stored grant.
        back.getSecurityInfo().getObjectPrincipals().add(principal.getID()).getRights().addCustomRight(1, "Overload").setGranted(true);
        commit(back);
    }

    private boolean granted(IOverload overload, IInfoObject principal) throws Exception
    {
        IObjectPrincipal op = readBack(overload).getSecurityInfo().getObjectPrincipals().get(principal.getID());
        // A principal with no entry, or with no right 1 named Overload, counts as not granted.
        ISecurityRight right = op == null ? null : op.getRights().get(1, "Overload");
        return right != null && right.isGranted();
    }

    private static List<String> whereClauses(IInfoObject overload) throws Exception
    {
        List<String> where = new ArrayList<String>();
        // Collects where texts in list order, so tests can assert the order in which rows were
        // merged.
        for (Iterator it = ((IOverload) overload).getRestrictedRows().iterator(); it.hasNext();)
            where.add(((IRowOverload) it.next()).getWhereClause());
        return where;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    void describesAUniverseAndItsLinks() throws Exception
    {
        IUserGroup sales = group("Sales");
        IUniverse universe = (IUniverse) make("CrystalEnterprise.Universe", "Retail");
        universe.setShortName("retail.unv");
        universe.setRevisionNumber(3);
        universe.getWebis().add(Integer.valueOf(501));
        universe.getDerivedUniverses().add(Integer.valueOf(601));
        universe.getCoreUniverses().add(Integer.valueOf(703));
        universe.getCoreUniverses().add(Integer.valueOf(701));
        universe.getDataConnections().add(Integer.valueOf(801));
        universe.getUserGroupOrderedIDs().add(Integer.valueOf(sales.getID()));
        commit(universe);

        IUniverse back = (IUniverse) readBack(universe);
        assertEquals("retail.unv", back.getShortName());
        assertEquals(3, back.getRevisionNumber());
        // With no lock set, the locker ID reads back as 0.
        assertEquals(0, back.getLockerID());
        assertTrue(back.getWebis().contains(Integer.valueOf(501)));
        assertTrue(back.getDerivedUniverses().contains(Integer.valueOf(601)));
        // Core universes keep their insertion order, 703 before 701, which is why they are
        // compared as a list and not as a set.
        assertEquals(Arrays.asList(Integer.valueOf(703), Integer.valueOf(701)), new ArrayList(back.getCoreUniverses()));
        assertTrue(back.getDataConnections().contains(Integer.valueOf(801)));
        assertEquals(Arrays.asList(Integer.valueOf(sales.getID())), new ArrayList(back.getUserGroupOrderedIDs()));
        // The ID string joins the CUID and the short name. Without a short name only the CUID part
        // appears, as the last test shows.
        assertEquals("UnivCUID=" + back.getCUID() + ";UnivName=retail.unv", back.buildUniverseIdString());
    }

    @Test
    void worksOutTheEffectiveOverloadOfAUser() throws Exception
    {
        IUserGroup other = group("Other");
        IUserGroup europe = group("Europe");
        IUserGroup france = group("France");
        // The user is in France and Europe, and the universe order is Other, Europe, France.
        IUser user = user("jdoe", france, europe);
        IUniverse universe = universe(other, europe, france);
        IOverload eu = overload(universe, "REGION = 'EU'");
        // fr caps execution time at 20. eu caps it at 10 and also caps result set size at 500.
        IOverload fr = (IOverload) readBack(overload(universe, "COUNTRY = 'FR'"));
        fr.setLimitExecutionTimeOverloaded(true);
        fr.setMaxExecutionTime(20);
        commit(fr);
        IOverload euBack = (IOverload) readBack(eu);
        euBack.setLimitExecutionTimeOverloaded(true);
        euBack.setMaxExecutionTime(10);
        euBack.setLimitResultSetSizeOverloaded(true);
        euBack.setMaxResultSetSize(500);
        commit(euBack);
        // eu is granted to Europe, and fr to both France and Other.
        grant(eu, europe);
        grant(fr, france);
        grant(fr, other);

        IOverload effective = (IOverload) universe.getAggregatedOverload(user.getID());

        // Europe comes before France in the universe's order; "Other" is not a group of the user.
        assertEquals(10, effective.getMaxExecutionTime());
        // Result set size 500 comes from eu alone, since fr never overloaded it. The row
        // restrictions of both overloads are kept, eu's before fr's.
        assertEquals(500, effective.getMaxResultSetSize());
        assertEquals(Arrays.asList("REGION = 'EU'", "COUNTRY = 'FR'"), whereClauses(effective));
    }

    @Test
    void assignsAnOverloadExclusivelyOrWithdrawsIt() throws Exception
    {
        IUserGroup europe = group("Europe");
        IUser user = user("jdoe", europe);
        IUniverse universe = universe(europe);
        IOverload eu = overload(universe, "REGION = 'EU'");
        IOverload fr = overload(universe, "COUNTRY = 'FR'");
        // With the exclusive flag set, applying eu and then fr leaves only fr granted to Europe.
        // fr is then the user's whole effective overload, so its ID is the one returned.
        universe.applyOverload(eu, europe.getID(), true);

        universe.applyOverload(fr, europe.getID(), true);
        assertTrue(granted(fr, europe));
        assertTrue(!granted(eu, europe));
        assertEquals(fr.getID(), universe.getAggregatedOverload(user.getID()).getID());

        // Passing false withdraws the grant. With no overload left for the user, the effective
        // overload is null.
        universe.applyOverload(readBack(fr), europe.getID(), false);
        assertTrue(!granted(fr, europe));
        assertNull(universe.getAggregatedOverload(user.getID()));
    }

    // ---------------------------------------------------------------- rules

    @Test
    void withTheAndOrOptionEachOverloadKeepsItsOwnBranches() throws Exception
    {
        IUserGroup europe = group("Europe");
        IUser user = user("jdoe", europe);
        IUniverse universe = (IUniverse) readBack(universe(europe));
        // The and/or option is set as a raw property on a stored copy of the universe and
        // committed before any overload is granted.
        universe.properties().setProperty("SI_ANDOR_OPTION", Boolean.TRUE);
        commit(universe);
        IOverload mine = overload(universe, "OWNER = 'jdoe'");
        IOverload both = overload(universe, "REGION = 'EU'");
        // mine is granted to the user only, and both is granted to the user and to Europe.
        grant(mine, user);
        grant(both, user);
        grant(both, europe);

        IOverload effective = (IOverload) universe.getAggregatedOverload(user.getID());
        for (Iterator it = effective.getRestrictedRows().iterator(); it.hasNext();)
        {
            IRowOverload row = (IRowOverload) it.next();
            // The row from the overload granted only to the user carries branch 0. The row from
            // the overload granted to the user and Europe carries branches 0 and 1.
            List expected = row.getWhereClause().startsWith("OWNER")
                ? Arrays.asList(Integer.valueOf(0)) : Arrays.asList(Integer.valueOf(0), Integer.valueOf(1));
            assertEquals(expected, row.getBranchNumbers(), row.getWhereClause());
        }
    }

    @Test
    void aGroupsEffectiveOverloadWithTheAndOrOption() throws Exception
    {
        IUserGroup world = group("World");
        IUserGroup europe = group("Europe");
        // Europe's parent group is World, and the universe order lists Europe before World.
        europe.getParentGroups().add(Integer.valueOf(world.getID()));
        commit(europe);
        IUniverse universe = (IUniverse) readBack(universe(europe, world));
        universe.properties().setProperty("SI_ANDOR_OPTION", Boolean.TRUE);
        commit(universe);
        IOverload eu = overload(universe, "REGION = 'EU'");
        grant(eu, europe);
        grant(overload(universe, "PUBLIC = 1"), world);

        // The effective overload can be asked for a group ID as well as a user ID. Here it gathers
        // Europe's own overload and the one granted to its parent, World.
        IOverload effective = (IOverload) universe.getAggregatedOverload(europe.getID());
        assertNotNull(effective);
        // the parent group is on the same branch as the group itself
        for (int i = 0; i < 2; i++)
            assertEquals(Arrays.asList(Integer.valueOf(1)), ((IRowOverload) effective.getRestrictedRows().get(i)).getBranchNumbers());
    }

    @Test
    void anOverloadGrantedToNoGroupInTheOrderIsAnError() throws Exception
    {
        IUserGroup europe = group("Europe");
        IUserGroup asia = group("Asia");
        IUser user = user("jdoe", europe, asia);
        // The universe order lists only Asia, yet the user also draws eu through Europe, which is
        // outside the order. That case throws Unexpected rather than being passed over.
        IUniverse universe = universe(asia);
        IOverload eu = overload(universe, "REGION = 'EU'");
        IOverload as = overload(universe, "REGION = 'AS'");
        grant(eu, europe);
        grant(as, asia);
        assertThrows(SDKException.Unexpected.class, () -> universe.getAggregatedOverload(user.getID()));
    }

    @Test
    void theIdStringNamesWhatTheUniverseHas() throws Exception
    {
        IUniverse universe = (IUniverse) make("CrystalEnterprise.Universe", "Retail");
        // An unsaved universe with no short name gives only the CUID part.
        assertEquals("UnivCUID=" + universe.getCUID(), universe.buildUniverseIdString());
    }
}
