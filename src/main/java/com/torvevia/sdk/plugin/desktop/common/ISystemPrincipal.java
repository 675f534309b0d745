package com.torvevia.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;
import com.torvevia.sdk.plugin.desktop.profile.IProfileValues;

/**
 * A user or user group that carries values for personalization profiles.
 */
public interface ISystemPrincipal
{
    public IProfileValues getProfileValues() throws SDKException;
}
