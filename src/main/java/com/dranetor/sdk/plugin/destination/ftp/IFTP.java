package com.dranetor.sdk.plugin.destination.ftp;

import com.dranetor.sdk.occa.infostore.IDestinationPlugin;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The IFTP destination plug-in object: an info object whose schedule options the job server uses.
 */
public interface IFTP extends IInfoObject, IDestinationPlugin
{
    Object getScheduleOptions();
}
