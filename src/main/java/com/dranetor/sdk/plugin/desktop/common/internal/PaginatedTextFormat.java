/*
 * Paginated text format that adds nothing to TextFormatSeparated; all settings go through the
 * given property bag.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.desktop.common.ITextFormatPaginated;

class PaginatedTextFormat extends TextFormatSeparated implements ITextFormatPaginated
{

	PaginatedTextFormat(PropertyBag properties) {
		super(properties);
	}

}
