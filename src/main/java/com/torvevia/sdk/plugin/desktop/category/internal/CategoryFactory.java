package com.torvevia.sdk.plugin.desktop.category.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * Factory for category plugin objects.
 *
 * The id portion of the plugin name for this factory is "desktop" <br>
 *
 * For example: The full plugin name of Category is "CrystalEnterprise.Category.desktop"<br>
 */
public class CategoryFactory implements IPluginFactory {

    /**
     * Return a category plugin object based on the identifier
     *
     * @param id plugin id
     * @return the plugin object.
     */
    public Object makePlugin(String id) throws SDKException {
        // Only "desktop" is known, e.g. "web" fails as "CrystalEnterprise.Category.web". A null id
        // throws NullPointerException.
        if (id.equals("desktop"))
            return new CategoryObject();
        else
            throw new SDKException.PluginNotFound("CrystalEnterprise.Category." + id);
    }
}
