package com.dranetor.sdk.plugin.desktop.event;

/**
 * An event fired by a user.
 */
public interface IUserEvent
{
    void trigger();
}
