package com.torvevia.sdk.plugin.desktop.webintelligence.internal;

import com.torvevia.sdk.plugin.desktop.webintelligence.IWebIntelligence;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;

/**
 * Implementation of IWebIntelligence; adds nothing to AbstractInfoObject.
 */
class WebIntelligenceObject extends AbstractInfoObject implements IWebIntelligence
{
}
