/*
 * List of profile targets backed by a property bag and counted by SI_TOTAL. Each element is
 * wrapped on demand as a ProfileTarget over its own nested bag.
 */
package com.torvevia.sdk.plugin.desktop.profile.internal;

import com.torvevia.sdk.plugin.desktop.profile.IProfileTarget;
import com.torvevia.sdk.plugin.desktop.profile.IProfileTargets;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * ProfileTargets实现
 *
 */
public class ProfileTargets extends AbstractSDKList implements IProfileTargets {
	public ProfileTargets(PropertyBag pb) {
		super(pb, PropertyIDs.SI_TOTAL, null, false, false);
	}

	protected Object createCollectionObject(int index) {
		PropertyBag pb = (PropertyBag) super.m_bag.get(index);
		return new ProfileTarget(pb);
	}

	public IProfileTarget add() {
		// Appends a new nested bag to the list storage; addNewObjectToCollection then supplies the
		// returned target for it.
		PropertyBag pb = super.m_bag.add(null, 134217728).getPropertyBag();
		new ProfileTarget(pb);
		return (IProfileTarget) super.addNewObjectToCollection();
	}
}
