package com.torvevia.sdk.plugin.desktop.webiadministration;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The administration application object of the web report tool; it adds nothing to IInfoObject.
 */
public interface IWebiAdministration extends IInfoObject
{
}
