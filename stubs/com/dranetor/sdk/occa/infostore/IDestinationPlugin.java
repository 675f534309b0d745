/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.IProperties;

/**
 * A destination plug-in object (disk, FTP, mail...): its schedule options and properties.
 */
public interface IDestinationPlugin
{
    Object getScheduleOptions() throws SDKException;

    IProperties properties();
}
