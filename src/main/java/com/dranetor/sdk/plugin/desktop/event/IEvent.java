package com.dranetor.sdk.plugin.desktop.event;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * An event object. Its type selects the view getEventInterface returns: IUserEvent, IFileEvent or
 * IScheduleEvent.
 */
public interface IEvent extends IInfoObject
{
    String getEventName();

    void setEventName(String eventName);

    int getEventType();

    void setEventType(int eventType);

    Object getEventInterface() throws SDKException;
}
