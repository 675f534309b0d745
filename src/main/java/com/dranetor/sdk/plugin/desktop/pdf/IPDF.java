package com.dranetor.sdk.plugin.desktop.pdf;

import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.ISchedulable;

/**
 * A stored PDF document.
 */
public interface IPDF extends IInfoObject, ISchedulable, IContent, ICategoryContent
{
}
