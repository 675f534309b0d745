package com.torvevia.sdk.plugin.desktop.fullclient;

import com.dranetor.sdk.exception.SDKException;

import java.util.List;

/**
 * A prompt of a full-client document: its text, values and the data providers that use it.
 */
public interface IFullClientPrompt
{
    String getName() throws SDKException;

    List getValues() throws SDKException;

    List getDataProviders() throws SDKException;
}
