/*
 * Joins IInfoObject and IWebIntelligenceBase into one type without adding any members.
 */
package com.torvevia.sdk.plugin.desktop.webintelligence;

import com.dranetor.sdk.occa.infostore.IInfoObject;

public interface IWebIntelligence extends IInfoObject, IWebIntelligenceBase
{
}
