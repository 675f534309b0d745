package com.dranetor.sdk.plugin.desktop.powerpoint;

import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.ISchedulable;

/**
 * A stored PowerPoint document.
 */
public interface IPowerPoint extends IInfoObject, ISchedulable, IContent, ICategoryContent
{
}
