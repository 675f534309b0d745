package com.torvevia.sdk.plugin.desktop.webipublications;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The Web Intelligence publications application object; it adds nothing to IInfoObject.
 */
public interface IWebiPublications extends IInfoObject
{
}
