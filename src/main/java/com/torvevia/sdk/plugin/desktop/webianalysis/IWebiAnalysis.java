package com.torvevia.sdk.plugin.desktop.webianalysis;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The Web Intelligence analysis application object; it adds nothing to IInfoObject.
 */
public interface IWebiAnalysis extends IInfoObject
{
}
