/*
 * Configures the managed destination's send and destination options, its instance flags, target
 * name and object ID sets, then commits and checks each value after a fresh query.
 */
package com.dranetor.sdk.plugin.destination.managed.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.destination.managed.IManaged;
import com.dranetor.sdk.plugin.destination.managed.IManagedOptions;

import org.junit.jupiter.api.Test;

class ManagedDestinationTest extends StoreFixture
{
    private IInfoObjects managed() throws Exception
    {
        return store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_PARENTID=29 AND SI_NAME='Managed'");
    }

    @Test
    void configureManagedDelivery() throws Exception
    {
        IInfoObjects objects = managed();
        IManagedOptions options = (IManagedOptions) ((IManaged) objects.get(0)).getScheduleOptions();
        // Including the instance is on by default, so turning it off is a visible change.
        assertTrue(options.isIncludeInstance());
        options.setSendOption(IManagedOptions.CeManagedSendOption.ceShortcut);
        options.setDestinationOption(IManagedOptions.CeDestinationOption.ceFavoritesFolder);
        options.setIncludeInstance(false);
        options.setInstanceAsParent(true);
        options.setCreateNewObject(true);
        options.setTargetObjectName("Sales copy");
        options.getSourceObjects().add(Integer.valueOf(1001));
        // Destinations act as a set: the first add of 12 returns true and the duplicate returns
        // false, so 12 is stored once.
        assertTrue(options.getDestinations().add(Integer.valueOf(12)));
        assertFalse(options.getDestinations().add(Integer.valueOf(12)));
        store.commit(objects);

        IManaged back = (IManaged) managed().get(0);
        IManagedOptions stored = (IManagedOptions) back.getScheduleOptions();
        assertEquals(IManagedOptions.CeManagedSendOption.ceShortcut, stored.getSendOption());
        assertEquals(IManagedOptions.CeDestinationOption.ceFavoritesFolder, stored.getDestinationOption());
        assertFalse(stored.isIncludeInstance());
        assertTrue(stored.isInstanceAsParent());
        assertTrue(stored.isCreateNewObject());
        assertEquals("Sales copy", stored.getTargetObjectName());
        // Both sets are compared by content with one-element sets, so neither element order nor
        // the set's class matters.
        assertEquals(java.util.Collections.singleton(Integer.valueOf(1001)), stored.getSourceObjects());
        assertEquals(java.util.Collections.singleton(Integer.valueOf(12)), stored.getDestinations());
    }
}
