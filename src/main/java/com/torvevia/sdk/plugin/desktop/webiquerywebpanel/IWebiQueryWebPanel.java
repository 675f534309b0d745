package com.torvevia.sdk.plugin.desktop.webiquerywebpanel;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The query panel application object of the web report tool; it adds nothing to IInfoObject.
 */
public interface IWebiQueryWebPanel extends IInfoObject
{
}
