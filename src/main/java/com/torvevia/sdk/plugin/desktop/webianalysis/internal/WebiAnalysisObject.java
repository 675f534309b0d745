package com.torvevia.sdk.plugin.desktop.webianalysis.internal;

import com.torvevia.sdk.plugin.desktop.webianalysis.IWebiAnalysis;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;

/**
 * Implementation of IWebiAnalysis.
 */
class WebiAnalysisObject extends AbstractInfoObject implements IWebiAnalysis
{
}
