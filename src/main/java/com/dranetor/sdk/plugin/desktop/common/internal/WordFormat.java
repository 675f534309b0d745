package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.desktop.common.IWordFormat;

/**
 * Implementation of <b>MS Word format</b> as defined by <code>IWordFormat</code>
 */
class WordFormat extends PageFormatBase implements IWordFormat
{    
    WordFormat(PropertyBag properties)
    {
        // Keeps the caller's bag itself, so changes made through this format land in it directly.
        propertyBag = properties;
    }
}
