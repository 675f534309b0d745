/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.properties.IProperties;

/**
 * The processing settings of an info object (the object is itself a property bag).
 */
public interface IProcessingInfo
{
    IProperties properties();
}
