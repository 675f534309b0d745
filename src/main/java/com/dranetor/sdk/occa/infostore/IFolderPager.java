package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.folder.IFolders;

/**
 * Pages through folders; FolderPagerImpl implements it.
 */
public interface IFolderPager
{
    IFolders getPage() throws SDKException;
}
