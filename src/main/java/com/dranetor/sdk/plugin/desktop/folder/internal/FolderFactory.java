/*
 * Maps a plug-in id to a new folder object or an error.
 */
package com.dranetor.sdk.plugin.desktop.folder.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * Factory for folder plugin objects (CrystalEnterprise.Folder and
 * CrystalEnterprise.FavoritesFolder).
 */
public class FolderFactory implements IPluginFactory
{
    public Object makePlugin(String id) throws SDKException
    {
        // Only "desktop" succeeds; any other id, null included, throws, e.g. "web" reports
        // "CrystalEnterprise.Folder.web".
        if ("desktop".equals(id))
            return new FolderObject();
        throw new SDKException.PluginNotFound("CrystalEnterprise.Folder." + id);
    }
}
