/*
 * Untyped list of prompts that can also return a single prompt looked up by a string.
 */
package com.torvevia.sdk.plugin.desktop.webi.internal;

import com.torvevia.sdk.plugin.desktop.webi.IWebiPrompt;

import java.util.List;

public abstract interface WebiPromptList extends List
{

    public abstract IWebiPrompt getWebiPrompt(String s);
}
