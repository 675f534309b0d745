package com.torvevia.sdk.plugin.desktop.webi;

import com.dranetor.sdk.exception.SDKException;

import java.util.Set;

/**
 * The output types to pre-cache, one entry per type.
 */
public interface IPrecacheTypes extends Set
{
    IPrecacheType add(int outputType) throws SDKException;
}
