/*
 * A personal portal page that keeps its layout as one XML string and lists its corporate and
 * personal categories as separate raw Sets.
 */
package com.torvevia.sdk.plugin.desktop.myinfoview;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;

import java.util.Set;

/**
 * A user's personal portal page: its layout, kept as XML.
 */
public interface IMyInfoView extends IInfoObject, ICategoryContent
{
    String getLayoutXml() throws SDKException;

    /**
     * Unlike the getter, this setter declares no SDKException.
     */
    void setLayoutXml(String layoutXML);

    Set getCorporateCategories() throws SDKException;

    Set getPersonalCategories() throws SDKException;
}
