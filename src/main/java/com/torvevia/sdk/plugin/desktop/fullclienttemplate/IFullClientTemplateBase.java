package com.torvevia.sdk.plugin.desktop.fullclienttemplate;

import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientBase;

/**
 * A full-client template's own settings and its processing settings: the same members as a
 * full-client document.
 */
public interface IFullClientTemplateBase extends IFullClientBase
{
}
