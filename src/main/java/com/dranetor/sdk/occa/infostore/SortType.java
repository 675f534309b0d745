package com.dranetor.sdk.occa.infostore;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort order of a search: sort dimensions in order of precedence.
 */
public class SortType
{
    private final List dimensions = new ArrayList();

    public SortType()
    {
    }

    /**
     * A copy of the sort order; an empty one when it is null.
     */
    public SortType(SortType sortType)
    {
        if (sortType != null)
            dimensions.addAll(sortType.dimensions);
    }

    public void addSortDimension(ISortDimension dimension)
    {
        dimensions.add(dimension);
    }

    public boolean contains(ISortDimension dimension)
    {
        return dimensions.contains(dimension);
    }

    public List getSortDimensions()
    {
        return dimensions;
    }
}
