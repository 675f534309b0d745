package com.torvevia.sdk.plugin.desktop.webintelligence;

/**
 * The Web Intelligence application object has no members of its own.
 */
public interface IWebIntelligenceBase
{
}
