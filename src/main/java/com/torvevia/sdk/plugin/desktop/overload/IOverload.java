package com.torvevia.sdk.plugin.desktop.overload;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * An Overload info object: the restrictions a user or group gets in one universe.
 */
public interface IOverload extends IInfoObject, IOverloadBase
{
}
