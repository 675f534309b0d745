package com.torvevia.sdk.plugin.desktop.webi;

import com.dranetor.sdk.exception.SDKException;

/**
 * A data provider that a document prompt uses.
 */
public interface IDataProvider
{
    String getID() throws SDKException;

    String getName() throws SDKException;
}
