package com.dranetor.sdk.plugin.admin.auditadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServiceAdmin;
import com.dranetor.sdk.plugin.admin.auditadmin.IEventServerAuditAdmin;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * This class controls what kinds of events we will be auditing.
 */
public class EventServerAuditAdminImpl extends AbstractServiceAdmin implements IEventServerAuditAdmin
{
    //
    // internal definitions
    //

    // base id 262144
    private static final int defaultEventId = 4;
    /**
     * 4 * 65536 = 262144. The four event ids follow as base + 1 to base + 4, that is 262145 to
     * 262148, apart from the audit ids 65537 to 65546.
     */
    private static final int eventBaseId = defaultEventId * 65536;

    // event register is 262145
    private static final int eventRegisterId = eventBaseId + 1;

    // event unregister is 262146
    private static final int eventUnregisterId = eventBaseId + 2;

    // event update is 262147
    private static final int eventUpdateId = eventBaseId + 3;

    // event trigger is 262148
    private static final int eventTriggerId = eventBaseId + 4;

    /**
     * Property names are the decimal text of the ids, for example "262145" for register. Changing
     * defaultEventId renames all four properties together.
     */
    private static final Integer eventRegisterProp = PropertyIDs.define(Integer.toString(eventRegisterId));
    private static final Integer eventUnregisterProp = PropertyIDs.define(Integer.toString(eventUnregisterId));
    private static final Integer eventUpdateProp = PropertyIDs.define(Integer.toString(eventUpdateId));
    private static final Integer eventTriggerProp = PropertyIDs.define(Integer.toString(eventTriggerId));

    /**
     * Returns whether we are auditing event registry.
     *
     * @return event registry
     */
    public boolean isEventRegister() throws SDKException
    {
        // Reads the same eventRegisterProp that setEventRegister writes.
        return (getBoolProp(eventRegisterProp));
    }

    /**
     * Sets whether we are auditing event registry.
     *
     * @param eventRegister - true: audit event registry
     * - false: do not audit event registry
     */
    public void setEventRegister(boolean eventRegister) throws SDKException
    {
        setServerProperty(eventRegisterProp, eventRegister);
    }

    /**
     * Returns whether we are auditing event unregistry.
     *
     * @return event unregistry
     */
    public boolean isEventUnregister() throws SDKException
    {
        return (getBoolProp(eventUnregisterProp));
    }

    /**
     * Sets whether we are auditing event unregistry.
     *
     * @param eventUnregister - true: audit event unregistry
     * - false: do not audit event unregistry
     */
    public void setEventUnregister(boolean eventUnregister) throws SDKException
    {
        setServerProperty(eventUnregisterProp, eventUnregister);
    }

    /**
     * Returns whether we are auditing event updates.
     *
     * @return event update
     */
    public boolean isEventUpdate() throws SDKException
    {
        return (getBoolProp(eventUpdateProp));
    }

    /**
     * Sets whether we are auditing event updates.
     *
     * @param eventUpdate - true: audit event updates
     * - false: do not audit event updates
     */
    public void setEventUpdate(boolean eventUpdate) throws SDKException
    {
        setServerProperty(eventUpdateProp, eventUpdate);
    }

    /**
     * Returns whether we are auditing event triggering.
     *
     * @return event trigger
     */
    public boolean isEventTrigger() throws SDKException
    {
        return (getBoolProp(eventTriggerProp));
    }

    /**
     * Sets whether we are auditing event triggering.
     *
     * @param eventTrigger - true: audit eventTrigger
     * - false: do not audit eventTrigger
     */
    public void setEventTrigger(boolean eventTrigger) throws SDKException
    {
        // eventTriggerProp is registered as "262148", the last id in this block.
        setServerProperty(eventTriggerProp, eventTrigger);
    }
}
