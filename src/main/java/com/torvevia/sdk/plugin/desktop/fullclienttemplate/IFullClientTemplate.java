/*
 * Declares the full-client template object type by joining the info object, its template base
 * accessors and category-content behaviour in one interface.
 */
package com.torvevia.sdk.plugin.desktop.fullclienttemplate;

import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;

public interface IFullClientTemplate extends IInfoObject, IFullClientTemplateBase, ICategoryContent
{
}
