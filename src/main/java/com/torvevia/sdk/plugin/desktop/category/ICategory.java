/*
 * A category's documents, path, child categories and contents, and a way to add an object to it by
 * kind.
 */
package com.torvevia.sdk.plugin.desktop.category;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;

import java.util.Set;

/**
 * A corporate or personal category; CategoryObject implements it.
 */
public interface ICategory extends IInfoObject
{
    Set getDocuments() throws SDKException;

    String[] getPath() throws SDKException;

    /**
     * Each listing comes in two forms: without arguments, or with a property set, a SearchPattern
     * filter and a SortType.
     */
    IInfoObjects getChildren() throws SDKException;

    IInfoObjects getChildren(int propertySet, SearchPattern filter, SortType sort) throws SDKException;

    /**
     * Takes a kind string and returns the new object as a plain IInfoObject.
     */
    IInfoObject add(String kind) throws SDKException;

    IInfoObjects getContents() throws SDKException;

    IInfoObjects getContents(int propertySet, SearchPattern filter, SortType sort) throws SDKException;
}
