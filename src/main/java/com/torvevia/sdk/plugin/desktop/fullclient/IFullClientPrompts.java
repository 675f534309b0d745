package com.torvevia.sdk.plugin.desktop.fullclient;

import java.util.List;

/**
 * The prompts of a full-client document.
 */
public interface IFullClientPrompts extends List
{
    IFullClientPrompt add(String promptText);
}
