package com.torvevia.sdk.plugin.desktop.webintelligence;

/**
 * The web report tool application object has no members of its own.
 */
public interface IWebIntelligenceBase
{
}
