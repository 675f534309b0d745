/*
 * Wraps a rich text format property bag, adding nothing to PageFormatBase beyond storing the bag
 * in the inherited field.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.desktop.common.IRichTextFormat;

/**
 * Class that implements the <code>IRichTextFormat</code> interface.
 */

class RichTextFormat extends PageFormatBase
        implements IRichTextFormat {

    RichTextFormat(PropertyBag propertyBag) {
        this.propertyBag = propertyBag;
    }

} // RichTextFormat
