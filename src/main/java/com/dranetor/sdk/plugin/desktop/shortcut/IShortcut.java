package com.dranetor.sdk.plugin.desktop.shortcut;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * A shortcut: an info object that stands for another object, its target.
 */
public interface IShortcut extends IInfoObject
{
    int getTargetID();

    void setTargetID(int id);
}
