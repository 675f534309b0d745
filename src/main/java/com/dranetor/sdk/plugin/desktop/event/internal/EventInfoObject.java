/*
 * Implements an event info object whose kind is chosen by its top-level SI_TYPE property.
 * initialize first runs the base initialization, then marks the object as a system object and sets
 * its parent id to systemParentId. getEventInterface maps the type to a user, file or schedule
 * helper. Each helper is built over this object's own properties() bag, so what it writes lands on
 * this event.
 */
package com.dranetor.sdk.plugin.desktop.event.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.event.IEvent;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * The Event Infoobject implementation
 * @see com.dranetor.sdk.plugin.desktop.event.IEvent IEvent
 */
class EventInfoObject extends AbstractInfoObject implements IEvent  {
   
    // parent folder id given to every event
    public static final Integer systemParentId = new Integer(21);
    
	public void initialize(ISecuritySession secSession, IInfoObjects infoObjects, ObjectID_Ex objId, short totalTransactionId) throws SDKException
    {
        // The two setProperty calls come after the base initialization, so their values are the
        // ones on the object when initialize returns.
        super.initialize(secSession, infoObjects, objId, totalTransactionId);

        // mark it as a system object
        setProperty(PropertyIDs.SI_SYSTEM_OBJECT, Boolean.TRUE);
        // put it in the system dir
        setProperty(PropertyIDs.SI_PARENTID, systemParentId);
    }  
       
    public String getEventName() {
        // Reads the name through the Property class's getString.
        return ((Property)this.getProperty(PropertyIDs.SI_NAME)).getString();
    }

    public void setEventName(String eventName) {
        this.setProperty(PropertyIDs.SI_NAME, eventName);
    }
    
    public int getEventType() {
        return ((Property)this.getProperty(PropertyIDs.SI_TYPE)).getInt();
    }
        
    public void setEventType(int eventType) {
        this.setProperty(PropertyIDs.SI_TYPE, new Integer(eventType));
    }
    
    public Object getEventInterface() throws SDKException  {        
        
        int eventType = this.getEventType();
        Object eventObj = null; 
        // Mapping: 0 gives UserEventImpl, 1 gives FileEventImpl, 2 gives ScheduleEventImpl.
        switch (eventType) {
            case 0:
            {
                // A new helper is created on each call, but every helper shares the one
                // properties() bag.
                eventObj = new UserEventImpl(properties());
                break;
            }
            case 1:
            {
                eventObj = new FileEventImpl(properties());
                break;
            }
            case 2:
            {
                eventObj = new ScheduleEventImpl(properties());
                break;
            }       
            default :
            	{
            		// Any other type, for example 3, throws UnexpectedValue naming SI_TYPE and the
            		// value found, so no null is returned.
            		throw new SDKException.UnexpectedValue(PropertyIDs.SI_TYPE,eventType); 
			    }
        }
        return eventObj;
   }  
}
