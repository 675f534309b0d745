/*
 * Checks event objects through the info store. newEvent adds an event of a given type to an
 * uncommitted collection, and read fetches the committed object by id from ci_systemobjects. One
 * test commits a user, a file and a schedule event and checks their stored type-specific settings.
 * It then fires the user event and commits it again to see its date move forward. The other test
 * checks that an unknown dependency type or event type is refused.
 */
package com.dranetor.sdk.plugin.desktop.event.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.event.IEvent;
import com.dranetor.sdk.plugin.desktop.event.IFileEvent;
import com.dranetor.sdk.plugin.desktop.event.IScheduleEvent;
import com.dranetor.sdk.plugin.desktop.event.IUserEvent;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EventTest
{
    private IInfoStore store;

    @BeforeEach
    void logOn() throws Exception
    {
        store = StoreFixture.logOn();
    }

    private IEvent newEvent(IInfoObjects objects, String name, int type) throws Exception
    {
        // The event exists in the store only once the collection is committed. Its type picks the
        // interface getEventInterface returns: user for 0, file for 1 and schedule for 2 in these
        // tests.
        IEvent event = (IEvent) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.Event"));
        event.setEventName(name);
        event.setEventType(type);
        return event;
    }

    private IEvent read(IEvent event) throws Exception
    {
        return (IEvent) store.query("select * from ci_systemobjects where si_id = " + event.getID()).get(0);
    }

    @Test
    void definesAndFiresEvents() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IEvent user = newEvent(objects, "Month closed", 0);
        IEvent file = newEvent(objects, "Feed arrived", 1);
        ((IFileEvent) file.getEventInterface()).setFileName("/data/feed.csv");
        ((IFileEvent) file.getEventInterface()).setServerFriendlyName("node1.eventserver");
        IEvent schedule = newEvent(objects, "Load done", 2);
        ((IScheduleEvent) schedule.getEventInterface()).setDependencyType(1);
        store.commit(objects);

        IEvent readUser = read(user);
        // newEvent sets neither the parent nor the system-object flag, so both are expected to
        // appear on the stored event.
        assertEquals(21, readUser.getParentID());
        assertEquals(Boolean.TRUE, readUser.properties().getProperty(PropertyIDs.SI_SYSTEM_OBJECT).getValue());
        // Taken before trigger, and the check below uses !before, so a stored date equal to this
        // moment passes as well as a later one.
        Date before = new Date();
        ((IUserEvent) readUser.getEventInterface()).trigger();
        IInfoObjects fired = store.newInfoObjectCollection();
        // trigger works on the read copy, which must be committed again before read can see the
        // new date.
        fired.add(readUser);
        store.commit(fired);
        assertTrue(!((Date) read(user).properties().getProperty(PropertyIDs.SI_DATE).getValue()).before(before));

        IFileEvent readFile = (IFileEvent) read(file).getEventInterface();
        assertEquals("/data/feed.csv", readFile.getFileName());
        assertEquals("node1.eventserver", readFile.getServerFriendlyName());
        assertEquals("Load done", read(schedule).getEventName());
        assertEquals(1, ((IScheduleEvent) read(schedule).getEventInterface()).getDependencyType());
    }

    @Test
    void refusesAnUnknownDependencyOrEventType() throws Exception
    {
        IEvent event = newEvent(store.newInfoObjectCollection(), "Load done", 2);
        IScheduleEvent schedule = (IScheduleEvent) event.getEventInterface();
        assertThrows(SDKRuntimeException.UndefinedValue.class, () -> schedule.setDependencyType(3));
        // After the refused setter SI_FEATURES is still unset, so nothing was written.
        assertNull(event.properties().getProperty(PropertyIDs.SI_FEATURES));
        // The setter accepts type 3; the refusal comes only when getEventInterface is asked for
        // it.
        event.setEventType(3);
        assertThrows(SDKException.UnexpectedValue.class, () -> event.getEventInterface());
    }
}
