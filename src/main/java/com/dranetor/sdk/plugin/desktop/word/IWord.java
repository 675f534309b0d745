package com.dranetor.sdk.plugin.desktop.word;

import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.ISchedulable;

/**
 * A stored Word document.
 */
public interface IWord extends IInfoObject, ISchedulable, IContent, ICategoryContent
{
}
