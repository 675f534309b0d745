/*
 * Profile target that keeps its object ID, class and variable as items in a property bag, each
 * written through addItem with flag 0. The no-argument constructor leaves the bag null, so
 * initTargetID must run before any getter or setter.
 */
package com.torvevia.sdk.plugin.desktop.profile.internal;

import com.torvevia.sdk.plugin.desktop.profile.IProfileTarget;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

public class ProfileTarget implements IProfileTarget {
	private PropertyBag bag;

	public ProfileTarget() {
	}

	/**
	 * Wraps a bag owned by the target list, so every setter writes straight into that list's
	 * storage.
	 */
	public ProfileTarget(PropertyBag pb) {
		bag = pb;
	}

	public void initTargetID(int targetId) {
		// A standalone bag is created only when none was supplied, so an existing bag is written
		// in place.
		if (bag == null) {
			bag = new SDKPropertyBag();
		}
		bag.addItem(PropertyIDs.SI_OBJID, new Integer(targetId), 0);
	}

	public int getTargetID() {
		return bag.getInt(PropertyIDs.SI_OBJID);
	}

	public void setTargetID(int newId)
		throws SDKException {
		bag.addItem(PropertyIDs.SI_OBJID, new Integer(newId), 0);
	}

	public String getUniverseClass() {
		return bag.getString(PropertyIDs.SI_CLASS);
	}

	public void setUniverseClass(String className)
		throws SDKException {
		bag.addItem(PropertyIDs.SI_CLASS, className, 0);
	}

	public String getVariable() {
		return bag.getString(PropertyIDs.SI_VARIABLE);
	}

	public void setVariable(String var)
		throws SDKException {
		bag.addItem(PropertyIDs.SI_VARIABLE, var, 0);
	}

}
