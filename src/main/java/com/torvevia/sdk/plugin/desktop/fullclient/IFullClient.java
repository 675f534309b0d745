package com.torvevia.sdk.plugin.desktop.fullclient;

import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.ISchedulable;

/**
 * Represents Full Client document information.
 */
public interface IFullClient extends IInfoObject, ISchedulable, IFullClientBase, ICategoryContent
{
}
