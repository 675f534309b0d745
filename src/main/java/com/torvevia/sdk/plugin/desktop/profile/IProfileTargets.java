package com.torvevia.sdk.plugin.desktop.profile;

import java.util.List;

/**
 * The targets of a profile.
 */
public interface IProfileTargets extends List
{
	public IProfileTarget add();
}
