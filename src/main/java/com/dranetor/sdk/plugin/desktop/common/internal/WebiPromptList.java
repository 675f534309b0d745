/*
 * Presents a bag of entries as a list of WebiPrompt objects bound to their entries. getWebiPrompt
 * builds a new named prompt and adds it to the list.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.torvevia.sdk.plugin.desktop.webi.IWebiPrompt;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class WebiPromptList extends AbstractSDKList implements
		com.torvevia.sdk.plugin.desktop.webi.internal.WebiPromptList {

	/**
	 * Constructor for WebiPromptList
	 * @param bag
	 */
	WebiPromptList(PropertyBag bag) {
		super(bag, PropertyIDs.SI_TOTAL, null, false, false);
	}

	 /* (non-Javadoc)
     * @see com.dranetor.sdk.properties.internal.AbstractSDKList#createCollectionObject(int)
     */
	protected Object createCollectionObject(int i) {
        // Element i is cast to IProperties and wrapped, so the prompt reads that entry directly.
        IProperties props = (IProperties) super.m_bag.get(i);
        return new WebiPrompt(props);
    }

    /* (non-Javadoc)
	 * @see com.torvevia.sdk.plugin.desktop.webi.internal.WebiPromptList#getWebiPrompt(java.lang.String)
	 */
	public IWebiPrompt getWebiPrompt(String name) {
		// A new prompt is created on every call, so repeating a name adds another entry rather
		// than returning the existing one.
		WebiPrompt prompt = new WebiPrompt(name);
		super.addNewObjectToCollection(prompt);
		return prompt;
	}

}
