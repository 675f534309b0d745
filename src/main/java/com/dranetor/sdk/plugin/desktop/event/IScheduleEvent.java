package com.dranetor.sdk.plugin.desktop.event;

/**
 * An event fired by the outcome of a scheduled job.
 */
public interface IScheduleEvent
{
    int getDependencyType();

    void setDependencyType(int type);
}
