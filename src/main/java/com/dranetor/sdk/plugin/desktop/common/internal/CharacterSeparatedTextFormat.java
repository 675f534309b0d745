/*
 * Character-separated text format that adds nothing to TextFormatSeparated; all settings go
 * through the given property bag.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.desktop.common.ITextFormatCharacterSeparated;

class CharacterSeparatedTextFormat extends TextFormatSeparated implements ITextFormatCharacterSeparated {


	CharacterSeparatedTextFormat(PropertyBag properties) {
		super(properties);
	}


}
