/*
 * Builds one page of folders the same way the category pager does. getPage resolves the folder
 * plugin info through the inherited store, creates a FoldersImpl from it, has fillPage fill it and
 * returns it.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFolderPager;
import com.dranetor.sdk.plugin.desktop.folder.IFolders;
import com.dranetor.sdk.plugin.desktop.folder.internal.FoldersImpl;

/**
 * FolderPagerImpl implements the IFolderPager interface.
 */
public class FolderPagerImpl extends PagerBase implements IFolderPager
{

    FolderPagerImpl()
    {
    }

    public IFolders getPage() throws SDKException
    {
        String progID = "CrystalEnterprise.Folder";
        FoldersImpl foldersImpl = new FoldersImpl(super.internalStore.getPluginMgr().getPluginInfo(progID));

        super.fillPage(foldersImpl);
        return foldersImpl;
    }

}
