/*
 * Adds nothing to AbstractInfoObjects but the IFolders type; the plug-in info given to the
 * constructor goes straight to the superclass.
 */
package com.dranetor.sdk.plugin.desktop.folder.internal;

import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjects;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.plugin.desktop.folder.IFolders;

/**
 * The collection object for the Folder plugin.
 */
public class FoldersImpl extends AbstractInfoObjects implements IFolders
{
    public FoldersImpl(IPluginInfo pluginInfo)
    {
        super(pluginInfo);
    }
}
