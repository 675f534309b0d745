package com.dranetor.sdk.plugin.destination.diskunmanaged;

import com.dranetor.sdk.occa.infostore.IDestinationPlugin;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The IDiskUnmanaged destination plug-in object: an info object whose schedule options the job server uses.
 */
public interface IDiskUnmanaged extends IInfoObject, IDestinationPlugin
{
    Object getScheduleOptions();
}
