/*
 * Reads and writes the PDF bookmark option in a property bag passed in by the caller. The
 * constructor stores that bag in the field inherited from PageFormatBase, so both methods below
 * work on the caller's bag.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IPDFFormat;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Implementation of <b>PDF format</b> as defined by <code>IPDFFormat</code>
 */
class PDFFormat extends PageFormatBase implements IPDFFormat 
{
    PDFFormat(PropertyBag properties) 
    {
        propertyBag = properties;
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IPDFFormat#isCreateBookmarksFromGroupTree()
     */
    public boolean isCreateBookmarksFromGroupTree() throws SDKException {
        // A missing property means the option was never set and reads as false; a present one must
        // hold a Boolean, as the cast requires.
        Property property = propertyBag.getItem(PropertyIDs.SI_FORMAT_CREATE_BOOKMARKS_FROM_GROUPTREE);
        if (property == null)
        {
            return false;
        }
        else
        {
            return ((Boolean)property.getValue()).booleanValue();
        }
    }
    
    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.desktop.common.IPDFFormat#setCreateBookmarksFromGroupTree(boolean)
     */
    public void setCreateBookmarksFromGroupTree(boolean createBookmarksFromGroupTree) {
        // Stores a Boolean object with flags 0, which matches the Boolean cast in the getter
        // above.
        propertyBag.addItem(PropertyIDs.SI_FORMAT_CREATE_BOOKMARKS_FROM_GROUPTREE, (createBookmarksFromGroupTree) ? (Object)Boolean.TRUE : Boolean.FALSE 
                , 0);
    }
}
