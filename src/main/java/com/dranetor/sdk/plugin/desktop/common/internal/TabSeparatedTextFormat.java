package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.desktop.common.ITextFormatTabSeparatedText;

/**
 * Implementation of <b>Tab separated text</b> format as defined by <code>ITextFormatTabSeparatedText</code>
 */
public class TabSeparatedTextFormat extends TextFormatSeparated implements ITextFormatTabSeparatedText
{

	/**
	 * Package-private constructor, so instances are created only inside this package. The
	 * properties are held by TextFormatSeparated.
	 */
	TabSeparatedTextFormat(PropertyBag properties) {
		super(properties);
	}

}
