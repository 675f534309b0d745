package com.dranetor.sdk.plugin.desktop.folder;

import com.dranetor.sdk.occa.infostore.IInfoObjects;

/**
 * A page of folders; FoldersImpl implements it.
 */
public interface IFolders extends IInfoObjects
{
}
