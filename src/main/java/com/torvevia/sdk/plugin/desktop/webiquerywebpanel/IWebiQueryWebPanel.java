package com.torvevia.sdk.plugin.desktop.webiquerywebpanel;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The Web Intelligence query web panel application object; it adds nothing to IInfoObject.
 */
public interface IWebiQueryWebPanel extends IInfoObject
{
}
