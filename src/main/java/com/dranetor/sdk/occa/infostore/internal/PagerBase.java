/*
 * init stores a search and resets the page start; each fillPage call then reruns the whole query
 * and copies only the next slice of results into the page it is given. init must run before
 * fillPage, since the store and clauses are unset until then.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;

/**
 * Pages through the results of a search: each fillPage call appends the next PAGE_SIZE results.
 */
public class PagerBase
{
    static final int PAGE_SIZE = 100;

    protected IInternalInfoStore internalStore;
    private String tableName;
    private int propertySet;
    private SearchPattern pattern;
    private SortType sortType;
    private int pageStart;

    public PagerBase()
    {
    }

    public void init(IInternalInfoStore internalStore, String tableName, int propertySet, SearchPattern pattern, SortType sortType) throws SDKException
    {
        this.internalStore = internalStore;
        this.tableName = tableName;
        this.propertySet = propertySet;
        this.pattern = pattern;
        this.sortType = sortType;
        this.pageStart = 0;
    }

    protected void fillPage(AbstractInfoObjects page) throws SDKException
    {
        IInfoObjects all = new InfoObjectsQuery(internalStore, tableName, InfoObjectsQuery.selectClause(propertySet), InfoObjectsQuery.whereClause(pattern), InfoObjectsQuery.orderByClause(sortType)).execute();
        // With 250 results the first three calls add items 0 to 99, 100 to 199 and 200 to 249;
        // later calls add nothing, as pageStart keeps growing past the size.
        for (int i = pageStart; i < all.size() && i < pageStart + PAGE_SIZE; i++)
            page.add(all.get(i));
        pageStart += PAGE_SIZE;
    }
}
