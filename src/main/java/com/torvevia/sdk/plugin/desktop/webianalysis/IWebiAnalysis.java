package com.torvevia.sdk.plugin.desktop.webianalysis;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The analysis application object of the web report tool; it adds nothing to IInfoObject.
 */
public interface IWebiAnalysis extends IInfoObject
{
}
