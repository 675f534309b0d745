package com.torvevia.sdk.plugin.desktop.publication;

import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.ISchedulable;

/**
 * A publication: a document sent to recipients, each getting it through a profile.
 */
public interface IPublication extends IInfoObject, ISchedulable, IPublicationBase, ICategoryContent
{
}
