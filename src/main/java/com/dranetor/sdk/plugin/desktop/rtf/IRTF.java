package com.dranetor.sdk.plugin.desktop.rtf;

import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.ISchedulable;

/**
 * A stored rich text document.
 */
public interface IRTF extends IInfoObject, ISchedulable, IContent, ICategoryContent
{
}
