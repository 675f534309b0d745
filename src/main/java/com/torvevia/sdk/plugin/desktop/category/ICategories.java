package com.torvevia.sdk.plugin.desktop.category;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;

/**
 * A collection of categories; CategoryCollection implements it.
 */
public interface ICategories extends IInfoObjects
{
    ICategory add() throws SDKException;

    ICategory getCategory(int index);
}
