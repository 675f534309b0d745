/*
 * Views one attachment entry as a MIME type and an embed name kept in a property bag. It holds a
 * reference to the bag it is given, so setters write straight into that bag, and getters read back
 * through getItemValue, which throws PropertyNotFound naming the id when the item is missing.
 */
package com.dranetor.sdk.plugin.destination.smtp.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.destination.smtp.IAttachment;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class Attachment implements IAttachment {

    private PropertyBag bag;

    Attachment(PropertyBag bag) {
        this.bag = bag;
    }

    /**
     * Only an absent item throws; a present item's value is returned as stored and cast by the
     * caller.
     */
    private Object getItemValue(Integer pid) throws SDKException{
        Property item = bag.getItem(pid);
        if (item == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.idToName(pid));
        }
        return item.getValue();
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.IAttachment#getMimeType()
     */
    public String getMimeType() throws SDKException {
        // The cast assumes a String was stored; any other type raises ClassCastException.
        return (String)getItemValue(PropertyIDs.SI_MIMETYPE);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.IAttachment#setMimeType(java.lang.String)
     */
    public void setMimeType(String mimeType) {
        bag.setProperty(PropertyIDs.SI_MIMETYPE, mimeType);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.IAttachment#getEmbedName()
     */
    public String getEmbedName() throws SDKException {
        return (String)getItemValue(PropertyIDs.SI_EMBED_NAME);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.IAttachment#setEmbedName(java.lang.String)
     */
    public void setEmbedName(String embedName) {
        bag.setProperty(PropertyIDs.SI_EMBED_NAME, embedName);
    }

}
