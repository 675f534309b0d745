/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * A factory of desktop plug-in objects; updateRoles refreshes what it caches about roles.
 */
public interface IDesktopPluginFactory extends IPluginFactory
{
    void updateRoles();
}
