/*
 * Marks an info object that exposes the report conversion tool's settings.
 */
package com.torvevia.sdk.plugin.desktop.ReportConvTool;

import com.dranetor.sdk.occa.infostore.IInfoObject;

public interface IReportConvTool extends IInfoObject, IReportConvToolBase
{

}
