/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.security.internal;

import com.dranetor.sdk.exception.SDKException;

import java.util.Locale;

/**
 * The signed-in user.
 */
public interface IUserInfo
{
    String getUserName() throws SDKException;

    int getUserID() throws SDKException;

    Locale getLocale() throws SDKException;
}
