package com.dranetor.sdk.plugin.desktop.folder;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * A folder (CrystalEnterprise.Folder) or a user's favourites folder
 * (CrystalEnterprise.FavoritesFolder).
 */
public interface IFolder extends IInfoObject
{
}
