/*
 * Plain-text format that adds nothing to TextFormatSeparated beyond its constructor.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.desktop.common.ITextFormatPlain;

public class PlainTextFormat extends TextFormatSeparated implements ITextFormatPlain
{
	PlainTextFormat( PropertyBag a_propertyBag )
	{
		super( a_propertyBag );
	}
}
