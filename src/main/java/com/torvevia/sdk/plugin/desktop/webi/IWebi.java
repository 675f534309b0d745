/*
 * Joins the info-object, scheduling, category-content and Webi base contracts into the single type
 * that WebiImpl implements.
 */
package com.torvevia.sdk.plugin.desktop.webi;

import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.ISchedulable;

public abstract interface IWebi extends IInfoObject, ISchedulable, IWebiBase, ICategoryContent
{
}
