package com.torvevia.sdk.plugin.desktop.appfoundation;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * The application foundation object. It shows or hides the "powered by" logo.
 */
public interface IAppFoundation extends IInfoObject
{
    /**
     * Throws SDKException when the logo setting is not stored on the object.
     */
    public boolean isPoweredByLogoShown() throws SDKException;

    public void setPoweredByLogoShown(boolean showLogo);
}
