/*
 * A personalization profile that exposes its targets and the principals and publications linked to
 * it.
 */
package com.torvevia.sdk.plugin.desktop.profile;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;

import java.util.Collection;

/**
 * A personalization profile info object.
 */
public interface IProfile extends IInfoObject
{
	/**
	 * Returns IProfileTargets, a raw List whose no-argument add creates a target.
	 */
	public IProfileTargets getProfileTargets() throws SDKException;

	/**
	 * Principals and publications are raw Collections; their element types are not declared here.
	 */
	public Collection getPrincipals() throws SDKException;

	public Collection getPublications() throws SDKException;
}
