package com.torvevia.sdk.plugin.desktop.webi;

import com.dranetor.sdk.exception.SDKException;

import java.util.List;

/**
 * An output type to pre-cache and the locales to pre-cache it for.
 */
public interface IPrecacheType
{
    int getOutputType();

    void setOutputType(int outputType) throws SDKException;

    List getLocales() throws SDKException;
}
