package com.torvevia.sdk.plugin.desktop.webiinfoview.internal;

import com.torvevia.sdk.plugin.desktop.webiinfoview.IWebiInfoView;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;

/**
 * Implementation of IWebiInfoView.
 */
class WebiInfoViewObject extends AbstractInfoObject implements IWebiInfoView
{
}
