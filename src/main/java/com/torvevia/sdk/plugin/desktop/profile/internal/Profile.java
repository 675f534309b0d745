/*
 * Plugin info object for a profile, with collection views over its properties. initialize marks
 * the object as a system object, sets a fixed parent CUID and adds the principals property. Each
 * getter builds its view on the first call and caches it in a field, so later calls return the
 * same instance. Targets are created when absent. Principals and publications instead throw
 * PropertyNotFound when their property is missing.
 */
package com.torvevia.sdk.plugin.desktop.profile.internal;

import com.torvevia.sdk.plugin.desktop.profile.IProfile;
import com.torvevia.sdk.plugin.desktop.profile.IProfileTargets;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyCollection;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Collection;

/**
 * Profile Object
 */
public class Profile extends AbstractInfoObject implements IProfile {
	/**
	 * Cached view over the SI_PROFILE_TARGETS bag; it stays null until getProfileTargets first
	 * runs.
	 */
	private IProfileTargets profileTargets;

	/**
	 * Cached view over the principals bag, built on the first getPrincipals call.
	 */
	private Collection principals;

	/**
	 * Cached view over the publications bag, built on the first getPublications call.
	 */
	private Collection publications;

	public void initialize(ISecuritySession session, IInfoObjects iobs,
			ObjectID_Ex token, short flags) throws SDKException {
		super.initialize(session, iobs, token, flags);
		// Runs after super.initialize so these values are set on the properties prepared there.
		setProperty(PropertyIDs.SI_SYSTEM_OBJECT, Boolean.TRUE);
		setProperty(PropertyIDs.SI_PARENT_CUID, "AR7QX6oTAqpLn1M6b8hsYjM");
		properties().add(PropertyIDs.SI_PROFILE_PRINCIPALS, null,
				167772160);
	}

	/**
	 * @see com.torvevia.sdk.plugin.desktop.profile.IProfile#getProfileTargets()
	 */
	public IProfileTargets getProfileTargets() throws SDKException {
		// The view is built once, so the bag lookup and cast happen only on the first call.
		if (profileTargets == null) {
			PropertyBag pb = ((PropertyBag) properties()).getPropertyBag(
					PropertyIDs.SI_PROFILE_TARGETS);
			// If there is no targets array yet, one is added to the object's properties, so the
			// returned list always writes into this object.
			if (pb == null) {
				pb = ((PropertyBag) properties()).addArray(
						PropertyIDs.SI_PROFILE_TARGETS).getPropertyBag();
			}
			profileTargets = new ProfileTargets(pb);
		}

		return profileTargets;
	}

	public Collection getPrincipals() throws SDKException {
		if (principals == null) {
			IProperty prop = this.properties().getProperty(
					PropertyIDs.SI_PROFILE_PRINCIPALS);
			// Unlike targets, a missing principals property is reported as an error and not
			// created.
			if (prop == null)
				throw new SDKException.PropertyNotFound(
						PropertyIDs.SI_PROFILE_PRINCIPALS);
			principals = new PropertyCollection((PropertyBag) prop.getValue(),
					true);
		}
		return principals;
	}

	public Collection getPublications() throws SDKException {
		if (publications == null) {
			IProperty prop = this.properties().getProperty(
					PropertyIDs.SI_PROFILE_PUBLICATIONS);
			// A missing publications property is reported as an error, the same as principals.
			if (prop == null)
				throw new SDKException.PropertyNotFound(
						PropertyIDs.SI_PROFILE_PUBLICATIONS);
			publications = new PropertyCollection(
					(PropertyBag) prop.getValue(), true);
		}
		return publications;
	}

}
