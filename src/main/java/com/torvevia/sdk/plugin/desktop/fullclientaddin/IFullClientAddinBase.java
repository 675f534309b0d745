package com.torvevia.sdk.plugin.desktop.fullclientaddin;

import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientBase;

/**
 * A full-client add-in's own settings and its processing settings: the same members as a
 * full-client document.
 */
public interface IFullClientAddinBase extends IFullClientBase
{
}
