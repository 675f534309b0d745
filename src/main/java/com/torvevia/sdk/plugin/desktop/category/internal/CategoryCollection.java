/*
 * A collection of category info objects that accepts only categories. Each operation checks that
 * its argument is a category and then delegates to the generic info-object collection; any other
 * argument throws InvalidArg. For example, add with a plugin whose kind is "PersonalCategory" is
 * rejected, because only the kind "Category" passes the case-insensitive check. getCategory and
 * the no-argument add cast their results to ICategory.
 */
package com.torvevia.sdk.plugin.desktop.category.internal;

import com.torvevia.sdk.plugin.desktop.category.ICategories;
import com.torvevia.sdk.plugin.desktop.category.ICategory;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjects;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;

/**
 * The collection object for the Category plugin
 *
 */
public class CategoryCollection extends AbstractInfoObjects
    implements ICategories
{

    public CategoryCollection(IPluginInfo pluginInfo)
    {
        super(pluginInfo);
    }

    /**
     * add a new category to this IInfoObjects collection
     *
     */
    public ICategory add()
        throws SDKException
    {
        // The cast relies on the collection's own plugin type being a category.
        return (ICategory)super.addType();
    }

    /**
     * add a new object of the appropriate plugin type to this IInfoObjects collection
     */
    public IInfoObject add(IPluginInfo pluginInfo)
        throws SDKException
    {
        // The check is case-insensitive, so a kind of "category" passes, but "PersonalCategory"
        // does not. The "p1" text names the rejected argument.
        if (!pluginInfo.getKind().equalsIgnoreCase("Category"))
            throw new com.dranetor.sdk.exception.SDKException.InvalidArg("p1");
        else
            return super.add(pluginInfo);
    }

    public ICategory getCategory(int index)
    {
        // This cast fails if an object that is not a category was placed in the collection by
        // other means.
        return (ICategory)get(index);
    }

    public IInfoObject copy(IInfoObject sourceObject, int propertySet)
        throws SDKException
    {
        if (sourceObject instanceof ICategory)
            return super.copy(sourceObject, propertySet);
        else
            throw new com.dranetor.sdk.exception.SDKException.InvalidArg("sourceObject");
    }

    public void merge(IInfoObjects srcObjects)
        throws SDKException
    {
        // The whole source collection must be a category collection; its individual members are
        // not checked here.
        if (srcObjects instanceof ICategories)
            super.merge(srcObjects);
        else
            throw new com.dranetor.sdk.exception.SDKException.InvalidArg("sourceObjects");
    }

    public IInfoObject update(IInfoObject sourceObject)
        throws SDKException
    {
        if (sourceObject instanceof ICategory)
            return super.update(sourceObject);
        else
            throw new com.dranetor.sdk.exception.SDKException.InvalidArg("sourceObject");
    }
}
