package com.dranetor.sdk.plugin.destination.managed;

import com.dranetor.sdk.occa.infostore.IDestinationPlugin;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The IManaged destination plug-in object: an info object whose schedule options the job server uses.
 */
public interface IManaged extends IInfoObject, IDestinationPlugin
{
    Object getScheduleOptions();
}
