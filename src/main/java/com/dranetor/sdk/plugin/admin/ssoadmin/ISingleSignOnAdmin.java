/*
 * One int setting, the provider context cache expiry, with a getter, a setter and commit.
 */
package com.dranetor.sdk.plugin.admin.ssoadmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * Single sign-on settings.
 */
public interface ISingleSignOnAdmin
{
    int getProviderContextCacheExpiry() throws SDKException;
    void setProviderContextCacheExpiry(int expiry) throws SDKException;
    void commit() throws SDKException;
}
