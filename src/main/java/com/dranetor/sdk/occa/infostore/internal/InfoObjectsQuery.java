/*
 * Assembles a repository query from table, select, where and order-by strings and hands its text
 * to the store's query method. The static builders turn a property set, a SearchPattern and a
 * SortType into those strings, so a caller such as PagerBase builds them first and passes them to
 * the constructor. A null or empty where or order-by clause is left out of the text entirely.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.ISortDimension;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;

import java.util.Iterator;

/**
 * A query of the repository service built from its clauses, and the clause builders for property
 * sets, search patterns and sort orders.
 */
public class InfoObjectsQuery
{
    /** What property set 1 returns; sets 2 and 4 add processing and scheduling info, 7 is all. */
    private static final String BASIC = "SI_ID, SI_CUID, SI_NAME, SI_DESCRIPTION, SI_PARENTID, SI_KIND, SI_PROGID, SI_OWNER, SI_OWNERID, SI_INSTANCE, SI_PATH";

    private IInternalInfoStore store;
    private String tables;
    private String select;
    private String where;
    private String orderBy;

    /**
     * Passes an empty order-by, so text() adds no ORDER BY.
     */
    public InfoObjectsQuery(IInternalInfoStore store, String tables, String select, String where)
    {
        this(store, tables, select, where, "");
    }

    public InfoObjectsQuery(IInternalInfoStore store, String tables, String select, String where, String orderBy)
    {
        this.store = store;
        this.tables = tables;
        this.select = select;
        this.where = where;
        this.orderBy = orderBy;
    }

    /**
     * Only 1, 2, 4 and 7 are accepted; a value such as 3 is not read as 1 plus 2 but throws
     * InvalidArg naming propertySet.
     */
    public static String selectClause(int propertySet) throws SDKException
    {
        switch (propertySet)
        {
            case 1:
                return BASIC;
            case 2:
                return BASIC + ", SI_PROCESSINFO, SI_FILES";
            case 4:
                return BASIC + ", SI_SCHEDULEINFO";
            case 7:
                return "*";
            default:
                throw new SDKException.InvalidArg("propertySet");
        }
    }

    /**
     * The conditions of the pattern joined with AND; empty for no pattern.
     */
    public static String whereClause(SearchPattern pattern)
    {
        if (pattern == null)
            return "";
        StringBuffer where = new StringBuffer();
        if (pattern.getObjectKind() != null)
            and(where, "SI_KIND = " + literal(pattern.getObjectKind()));
        // The default of -1 adds no term, while 0 gives SI_PARENTID = 0; the kind and owner, being
        // strings, are quoted through literal.
        if (pattern.getParentID() >= 0)
            and(where, "SI_PARENTID = " + pattern.getParentID());
        if (pattern.getOwner() != null)
            and(where, "SI_OWNER = " + literal(pattern.getOwner()));
        return where.toString();
    }

    /**
     * Puts AND only between terms, so a pattern with just an owner yields SI_OWNER = 'x' with no
     * leading AND.
     */
    private static void and(StringBuffer where, String term)
    {
        if (where.length() > 0)
            where.append(" AND ");
        where.append(term);
    }

    /**
     * Doubles every single quote and wraps the result in quotes, so it's becomes 'it''s'; value
     * must not be null, which whereClause checks before each call.
     */
    private static String literal(String value)
    {
        StringBuffer quoted = new StringBuffer("'");
        for (int i = 0; i < value.length(); i++)
        {
            if (value.charAt(i) == '\'')
                quoted.append('\'');
            quoted.append(value.charAt(i));
        }
        return quoted.append('\'').toString();
    }

    /**
     * The sort dimensions in order, each with its direction; empty for no sort order.
     */
    public static String orderByClause(SortType sortType)
    {
        if (sortType == null)
            return "";
        StringBuffer order = new StringBuffer();
        for (Iterator it = sortType.getSortDimensions().iterator(); it.hasNext();)
        {
            ISortDimension d = (ISortDimension) it.next();
            if (order.length() > 0)
                order.append(", ");
            // With SI_NAME ascending then SI_ID descending this yields SI_NAME ASC, SI_ID DESC; an
            // empty dimension list gives an empty string.
            order.append(d.getPropertyName()).append(d.isAscending() ? " ASC" : " DESC");
        }
        return order.toString();
    }

    String text()
    {
        // For tables T, select * and where SI_PARENTID = 0 this gives SELECT * FROM T WHERE
        // SI_PARENTID = 0.
        StringBuffer q = new StringBuffer("SELECT ").append(select).append(" FROM ").append(tables);
        if (where != null && where.length() > 0)
            q.append(" WHERE ").append(where);
        if (orderBy != null && orderBy.length() > 0)
            q.append(" ORDER BY ").append(orderBy);
        return q.toString();
    }

    public IInfoObjects execute() throws SDKException
    {
        return store.query(text());
    }

    /**
     * Runs the query and appends the results to the collection, which is returned.
     */
    public IInfoObjects executeInto(AbstractInfoObjects collection) throws SDKException
    {
        // Runs the query afresh on each call and appends all its results after whatever the
        // collection already holds.
        collection.addAll(execute());
        return collection;
    }
}
