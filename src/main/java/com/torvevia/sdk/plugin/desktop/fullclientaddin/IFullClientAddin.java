/*
 * Declares the full-client add-in object type by joining the info object, its add-in base
 * accessors and category-content behaviour in one interface.
 */
package com.torvevia.sdk.plugin.desktop.fullclientaddin;

import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;

public interface IFullClientAddin extends IInfoObject, IFullClientAddinBase, ICategoryContent
{
}
