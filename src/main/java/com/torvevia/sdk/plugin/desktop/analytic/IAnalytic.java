/*
 * An analytic info object that is also content and can be assigned to categories.
 */
package com.torvevia.sdk.plugin.desktop.analytic;

import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;

public interface IAnalytic extends IInfoObject, IAnalyticBase, IContent, ICategoryContent
{

}
