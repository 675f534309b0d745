/*
 * Triggers a user event by setting its SI_DATE property to the current time.
 */
package com.dranetor.sdk.plugin.desktop.event.internal;

import com.dranetor.sdk.plugin.desktop.event.IUserEvent;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Date;

/**
 * This is the impl for user events
 */
class UserEventImpl implements IUserEvent {
    private IProperties properties;
    UserEventImpl(IProperties props) {
        properties = props;
    }

    public void trigger() {
        // Each call writes a new Date, so SI_DATE always holds the time of the latest trigger.
        properties.setProperty(PropertyIDs.SI_DATE,new Date());
    }
}
