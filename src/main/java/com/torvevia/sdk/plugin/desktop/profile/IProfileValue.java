/*
 * Accessors for a profile value: the ID of its profile and a formula string, whose setters may
 * throw SDKException.
 */
package com.torvevia.sdk.plugin.desktop.profile;

import com.dranetor.sdk.exception.SDKException;

public interface IProfileValue
{

	public int getProfileID();

	public void setProfileID(int i)
		throws SDKException;

	public String getFormula();

	public void setFormula(String s)
		throws SDKException;
}
