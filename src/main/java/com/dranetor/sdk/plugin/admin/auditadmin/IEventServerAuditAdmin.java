/*
 * Declares four is/set flag pairs, one each for event registration, unregistration, update and
 * trigger, every method able to throw SDKException.
 */
package com.dranetor.sdk.plugin.admin.auditadmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * The events audited on the event server.
 */
public interface IEventServerAuditAdmin
{
    boolean isEventRegister() throws SDKException;
    void setEventRegister(boolean eventRegister) throws SDKException;
    boolean isEventUnregister() throws SDKException;
    void setEventUnregister(boolean eventUnregister) throws SDKException;
    boolean isEventUpdate() throws SDKException;
    void setEventUpdate(boolean eventUpdate) throws SDKException;
    /**
     * Trigger is audited apart from update, so each can be switched alone.
     */
    boolean isEventTrigger() throws SDKException;
    void setEventTrigger(boolean eventTrigger) throws SDKException;
}
