/*
 * Creates two server groups in one commit, makes one a sub-group of the other and gives the first
 * group two server IDs. It then checks that the lists survive a query and that removing a server
 * is saved. The store, add, commit and readBack members come from the StoreFixture base class.
 */
package com.dranetor.sdk.plugin.desktop.servergroup.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.servergroup.IServerGroup;

import org.junit.jupiter.api.Test;

class ServerGroupTest extends StoreFixture
{
    @Test
    void createAndEditServerGroup() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IServerGroup all = (IServerGroup) add(objects, "CrystalEnterprise.ServerGroup");
        IServerGroup west = (IServerGroup) add(objects, "CrystalEnterprise.ServerGroup");
        all.setTitle("All servers");
        west.setTitle("West");
        // Uses west's ID before the commit, so add must already have assigned it.
        all.getSubGroups().add(new Integer(west.getID()));
        all.getServers().add(new Integer(501));
        all.getServers().add(new Integer(502));
        store.commit(objects);

        IServerGroup back = (IServerGroup) store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_KIND = 'ServerGroup' AND SI_NAME = 'All servers'").get(0);
        // The test sets no parent; the store places server groups under 17.
        assertEquals(17, back.getParentID());
        assertEquals(2, back.getServers().size());
        assertTrue(back.getSubGroups().contains(new Integer(west.getID())));
        back.getServers().remove(new Integer(501));
        // Only the changed object is committed; readBack below queries it again by table and ID.
        commit(back);

        IServerGroup again = (IServerGroup) readBack("CI_SYSTEMOBJECTS", all.getID());
        assertEquals(1, again.getServers().size());
        assertTrue(again.getServers().contains(new Integer(502)));
        IServerGroup empty = (IServerGroup) readBack("CI_SYSTEMOBJECTS", west.getID());
        assertTrue(empty.getServers().isEmpty() && empty.getSubGroups().isEmpty());
    }
}
