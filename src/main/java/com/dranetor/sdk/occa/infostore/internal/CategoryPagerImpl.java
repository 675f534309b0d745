/*
 * Builds one page of categories. getPage looks up the plugin info for the category prog ID through
 * the store inherited from PagerBase, wraps it in a new CategoryCollection, lets fillPage fill
 * that collection and returns it.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.torvevia.sdk.plugin.desktop.category.ICategories;
import com.torvevia.sdk.plugin.desktop.category.internal.CategoryCollection;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ICategoryPager;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;

public class CategoryPagerImpl extends PagerBase  implements ICategoryPager
{

    /**
     * Package-private, so only code in this package creates the pager; InfoStoreImpl calls init on
     * it before returning it.
     */
    CategoryPagerImpl()
    {
    }

    public ICategories getPage() throws SDKException
    {
        String progID = "CrystalEnterprise.Category";
        IPluginInfo pluginInfo = super.internalStore.getPluginMgr().getPluginInfo(progID);
        CategoryCollection categoryColl = new CategoryCollection(pluginInfo);
        super.fillPage(categoryColl);
        return categoryColl;
    }


}
