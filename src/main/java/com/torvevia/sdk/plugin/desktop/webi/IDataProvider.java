package com.torvevia.sdk.plugin.desktop.webi;

import com.dranetor.sdk.exception.SDKException;

/**
 * A data provider that uses a Web Intelligence prompt.
 */
public interface IDataProvider
{
    String getID() throws SDKException;

    String getName() throws SDKException;
}
