/*
 * A content object for analytics whose processing settings are forced off at initialization. The
 * constructor fixes file index 0 and a plain-text MIME type. initialize runs the content base
 * setup first, then turns off HTML, PDF and XLS pre-caching and refresh in the processing
 * properties. As a result, these four flags are false after every initialize call, whatever the
 * base class loaded.
 */
package com.torvevia.sdk.plugin.desktop.analytic.internal;

import com.torvevia.sdk.plugin.desktop.analytic.IAnalytic;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.common.internal.AbstractContentObject;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class AnalyticObject extends AbstractContentObject
        implements IAnalytic
{

    AnalyticObject()
    {
        super(0, "text/plain");
    }

    public void initialize(ISecuritySession session, IInfoObjects infoObjects, ObjectID_Ex objectId, short objectShape)
            throws SDKException
    {
        // This must run first: the later writes then overwrite whatever values the base
        // initialization placed in the processing properties, rather than being overwritten by
        // them.
        super.initialize(session, infoObjects, objectId, objectShape);
        // All four flags go into the same processing property bag, so changes made through
        // getProcessingInfo elsewhere see them.
        IProperties processingProperties = getProcessingInfo().properties();
        processingProperties.setProperty(PropertyIDs.SI_PRECACHE_HTML, Boolean.FALSE);
        processingProperties.setProperty(PropertyIDs.SI_PRECACHE_PDF, Boolean.FALSE);
        processingProperties.setProperty(PropertyIDs.SI_PRECACHE_XLS, Boolean.FALSE);
        processingProperties.setProperty(PropertyIDs.SI_REFRESH, Boolean.FALSE);
    }
}
