package com.torvevia.sdk.plugin.desktop.webiinfoview;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The Web Intelligence InfoView application object; it adds nothing to IInfoObject.
 */
public interface IWebiInfoView extends IInfoObject
{
}
