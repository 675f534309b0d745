package com.torvevia.sdk.plugin.desktop.webipublications;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The publications application object of the web report tool; it adds nothing to IInfoObject.
 */
public interface IWebiPublications extends IInfoObject
{
}
