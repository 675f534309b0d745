package com.dranetor.sdk.plugin.desktop.txt;

import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.ISchedulable;

/**
 * A stored text document.
 */
public interface ITxt extends IInfoObject, ISchedulable, IContent, ICategoryContent
{
}
