package com.torvevia.sdk.plugin.desktop.afdashboardpage;

import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * A dashboard page is stored content that can also be assigned to categories.
 */
public interface IAFDashboardPage extends IInfoObject, IContent, ICategoryContent
{
}
