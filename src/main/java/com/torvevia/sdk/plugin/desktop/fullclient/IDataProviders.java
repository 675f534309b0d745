package com.torvevia.sdk.plugin.desktop.fullclient;

import java.util.List;

/**
 * The data providers that use one prompt.
 */
public interface IDataProviders extends List
{
    IDataProvider add(String provider, String profile);
}
