package com.torvevia.sdk.plugin.desktop.universe;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * A Universe info object.
 */
public interface IUniverse extends IInfoObject, IUniverseBase
{
}
