/*
 * Declares what a session can do against the repository: run a query string into an IInfoObjects
 * collection, commit, schedule or send such collections, make new object and property collections,
 * and reach the plugin manager, the session folder id and the user's favorites folder, personal
 * category and inbox. Top-level folders and categories come back as pagers whose getPage yields
 * IFolders or ICategories.
 */
package com.dranetor.sdk.occa.infostore;

import com.torvevia.sdk.plugin.desktop.category.ICategory;
import com.torvevia.sdk.plugin.desktop.inbox.IInbox;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.plugin.desktop.folder.IFolder;
import com.dranetor.sdk.properties.IProperties;

/**
 * The repository service: queries, commits and the user's folders, categories and inbox.
 * InfoStoreImpl implements it.
 */
public interface IInfoStore
{
    IPagingQuery getPagingQuery() throws SDKException;

    void commit(IInfoObjects objects) throws SDKException;

    IInfoObjects newInfoObjectCollection();

    IProperties newPropertyCollection();

    IPluginMgr getPluginMgr();

    IInfoObjects query(String sql) throws SDKException;

    void schedule(IInfoObjects objects) throws SDKException;

    void sendTo(IInfoObjects objects) throws SDKException;

    /**
     * Takes the same property set, SearchPattern and SortType that InfoObjectsQuery's clause
     * builders and PagerBase.init take.
     */
    IInfoObjects find(int propertySet, SearchPattern pattern, SortType sortType) throws SDKException;

    IFolderPager getTopFolders() throws SDKException;

    IFolderPager getTopFolders(int propertySet, SearchPattern pattern, SortType sortType) throws SDKException;

    IFolder getMyFavoritesFolder() throws SDKException;

    int getSessionFolderID() throws SDKException;

    ICategoryPager getTopCategories() throws SDKException;

    ICategoryPager getTopCategories(int propertySet, SearchPattern pattern, SortType sortType) throws SDKException;

    ICategory getMyPersonalCategory() throws SDKException;

    IInbox getMyInbox() throws SDKException;
}
