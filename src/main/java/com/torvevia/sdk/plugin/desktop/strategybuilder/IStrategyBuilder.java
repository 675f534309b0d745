package com.torvevia.sdk.plugin.desktop.strategybuilder;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * A Strategy Builder application object. It shows or hides the "powered by" logo.
 */
public interface IStrategyBuilder extends IInfoObject
{
    /**
     * Throws SDKException when the logo setting is not stored on the object.
     */
    public boolean isPoweredByLogoShown() throws SDKException;

    public void setPoweredByLogoShown(boolean showLogo);
}
