package com.torvevia.sdk.plugin.desktop.webiadministration.internal;

import com.torvevia.sdk.plugin.desktop.webiadministration.IWebiAdministration;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;

/**
 * Implementation of IWebiAdministration.
 */
class WebiAdministrationObject extends AbstractInfoObject implements IWebiAdministration
{

}
