package com.torvevia.sdk.plugin.desktop.profile;

import com.dranetor.sdk.exception.SDKException;

import java.util.List;

/**
 * The profile values of a user or user group.
 */
public interface IProfileValues extends List
{
	public IProfileValue add(int profId) throws SDKException;

	public Object remove(int index);
}
