package com.dranetor.sdk.plugin.desktop.folder.internal;

import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.plugin.desktop.folder.IFolder;

/**
 * A folder; its kind and ProgID come from the plug-in it was made for.
 */
class FolderObject extends AbstractInfoObject implements IFolder
{
}
