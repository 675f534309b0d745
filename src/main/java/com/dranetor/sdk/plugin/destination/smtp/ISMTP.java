package com.dranetor.sdk.plugin.destination.smtp;

import com.dranetor.sdk.occa.infostore.IDestinationPlugin;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The ISMTP destination plug-in object: an info object whose schedule options the job server uses.
 */
public interface ISMTP extends IInfoObject, IDestinationPlugin
{
    Object getScheduleOptions();
}
