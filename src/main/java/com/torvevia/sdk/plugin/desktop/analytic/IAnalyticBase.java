/*
 * An empty base interface for analytic objects.
 */
package com.torvevia.sdk.plugin.desktop.analytic;

public interface IAnalyticBase
{

}
