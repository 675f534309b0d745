/*
 * List of publication profile targets backed by a property bag, with the element count kept under
 * SI_TOTAL through the AbstractSDKList base. Each element is returned as a
 * PublicationProfileTarget that wraps the nested bag at its index.
 */
package com.torvevia.sdk.plugin.desktop.publication.internal;

import com.torvevia.sdk.plugin.desktop.publication.IPublicationProfileTarget;
import com.torvevia.sdk.plugin.desktop.publication.IPublicationProfileTargets;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class PublicationProfileTargets extends AbstractSDKList implements IPublicationProfileTargets
{
    /**
     * @param bag
     */
    public PublicationProfileTargets(PropertyBag bag)
    {
        super(bag, PropertyIDs.SI_TOTAL, null, false, false);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.properties.internal.AbstractSDKList#createCollectionObject(int)
     */
    @Override
    protected Object createCollectionObject(int index)
    {
        // The nested bag is wrapped, not copied, so setters on the returned target write into this
        // list's backing bag.
        return new PublicationProfileTarget((PropertyBag)super.m_bag.get(index));
    }

    /* (non-Javadoc)
     * @see com.torvevia.sdk.plugin.desktop.publication.IPublicationProfileTargets#add()
     */
    public IPublicationProfileTarget add()
    {
        // Appends a new nested bag entry to the backing bag before the base class adds the new
        // object to the collection.
        PropertyBag bag = super.m_bag.add(null, 134217728).getPropertyBag();
        PublicationProfileTarget report = new PublicationProfileTarget(bag);
        report.ensureBag();
        return (IPublicationProfileTarget)this.addNewObjectToCollection();
    }
}
