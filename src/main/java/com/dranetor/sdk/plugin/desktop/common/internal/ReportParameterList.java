package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IReportParameter;
import com.dranetor.sdk.plugin.desktop.common.IReportRefreshOptions;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBagHelper;

import java.util.Iterator;
import java.util.List;

/**
 * Class that wraps the 'array list' of Report Parameter Collection
 */
class ReportParameterList
        extends AbstractSDKList
        implements List, ReportRefresher {

    /**
     * Parameters are held as an array whose count is SI_NUM_PROMPTS and whose elements start at
     * SI_PROMPT0.
     */
    ReportParameterList(IProperties properties) {
        super((PropertyBag) properties,
                PropertyIDs.SI_NUM_PROMPTS,
                null,
                false,
                PropertyIDs.SI_PROMPT0,
                true);
    }

    /**
     * Each call wraps the sub-bag at that index in a new ReportParameter; nothing is cached here.
     */
    protected Object createCollectionObject(int index) {
        IProperties subProperties = (IProperties) super.m_bag.get(index);
        return new ReportParameter(subProperties);
    }

    /**
     * Refresh the underlying list with the given props.
     * Parameters missing from the given props are removed.
     * @param props the new prompt properties
     * @param refreshOptions options passed on to each parameter
     * @throws SDKException if a parameter fails to refresh
     */
    public void refresh(IProperties props, IReportRefreshOptions refreshOptions) throws SDKException {
        // Matching is by parameter name (SI_NAME). Example: this list holds A and B, the input
        // holds B and C; A is removed, B is refreshed, and C is not added.
        PropertyBag inputPropertyBag = (PropertyBag) props;

        // create two helper objects that wrap the above, so we can
        // look up the prompts by name
        PropertyArrayHelper propArrayHelper = new PropertyArrayHelper(inputPropertyBag, PropertyIDs.SI_NUM_PROMPTS, PropertyIDs.SI_PROMPT0);
        SDKPropertyBagHelper nameKeyHelper = new SDKPropertyBagHelper(propArrayHelper, PropertyIDs.SI_NAME);

        // clear read-only while refreshing or else removals won't be allowed
        boolean userReadOnly = super.getReadOnly();
        // Removals are not allowed while the list is read-only, so the caller's flag is saved and
        // restored afterwards.
        super.setReadOnly(false);
        try {

        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            IReportParameter reportParameter = (IReportParameter) iterator.next();
            // Every element must also implement ReportRefresher, because a matched element is cast
            // to it before refreshing.
            PropertyBag propertyBag = (PropertyBag) nameKeyHelper.get(reportParameter.getParameterName());
            if (propertyBag != null) {
                ((ReportRefresher) reportParameter).refresh((IProperties) propertyBag, refreshOptions);
            } else {
                // remove from collection
                iterator.remove();
            }
        }

        } finally {
            // restore users setting
            super.setReadOnly(userReadOnly);
        }
    }
}
