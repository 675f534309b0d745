package com.torvevia.sdk.plugin.desktop.webiadministration;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The Web Intelligence administration application object; it adds nothing to IInfoObject.
 */
public interface IWebiAdministration extends IInfoObject
{
}
