package com.torvevia.sdk.plugin.desktop.webiinfoview;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The portal application object of the web report tool; it adds nothing to IInfoObject.
 */
public interface IWebiInfoView extends IInfoObject
{
}
