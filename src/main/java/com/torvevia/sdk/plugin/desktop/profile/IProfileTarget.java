/*
 * Accessors for a profile target: a target object ID, a universe class name and a variable, whose
 * setters may throw SDKException.
 */
package com.torvevia.sdk.plugin.desktop.profile;

import com.dranetor.sdk.exception.SDKException;

public interface IProfileTarget
{

	public int getTargetID();

	public void setTargetID(int i)
		throws SDKException;

	public String getUniverseClass();

	public void setUniverseClass(String s)
		throws SDKException;

	public String getVariable();

	public void setVariable(String s)
		throws SDKException;
}
