/*
 * Combines the info object, report base, scheduling, content and category content contracts into
 * one report type with no members of its own.
 */
package com.dranetor.sdk.plugin.desktop.report;

import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.ISchedulable;

public interface IReport extends IInfoObject, IReportBase, ISchedulable, IContent,
      ICategoryContent
{

}
