package com.dranetor.sdk.occa.infostore;

import com.torvevia.sdk.plugin.desktop.category.ICategories;
import com.dranetor.sdk.exception.SDKException;

/**
 * Pages through categories; CategoryPagerImpl implements it.
 */
public interface ICategoryPager
{
    ICategories getPage() throws SDKException;
}
