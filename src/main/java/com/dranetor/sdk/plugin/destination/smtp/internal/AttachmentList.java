/*
 * Exposes an attachments array bag as a list whose elements are Attachment views, each built over
 * the sub-bag at its position.
 */
package com.dranetor.sdk.plugin.destination.smtp.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.destination.smtp.IAttachment;
import com.dranetor.sdk.plugin.destination.smtp.IAttachments;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class AttachmentList extends AbstractSDKList implements IAttachments {

    AttachmentList(PropertyBag bag)
    {
        super(bag, PropertyIDs.SI_TOTAL, null, false, false);
    }

    public IAttachment add(String mimeType, String embedName) {

        // retrieve the PropertyBag from the newly added Property
        PropertyBag pArrayBag = super.m_bag.add(null, 134217728).getPropertyBag();
        // Both items are filled in before addNewObjectToCollection is called, and its result is
        // returned cast to IAttachment for the new entry.
        pArrayBag.addItem(PropertyIDs.SI_MIMETYPE, mimeType, 0);
        pArrayBag.addItem(PropertyIDs.SI_EMBED_NAME, embedName, 0);
        return (IAttachment)addNewObjectToCollection();
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.properties.internal.AbstractSDKList#createCollectionObject(int)
     */
    protected Object createCollectionObject(int pos)
    {
        // Builds a new Attachment on each call and assumes every array entry is a PropertyBag.
        return new Attachment((PropertyBag)super.m_bag.get(pos));
    }

}
