package com.torvevia.sdk.plugin.desktop.fullclient;

import com.dranetor.sdk.exception.SDKException;

/**
 * A data provider that uses a prompt.
 */
public interface IDataProvider
{
    String getID() throws SDKException;

    String getName() throws SDKException;
}
