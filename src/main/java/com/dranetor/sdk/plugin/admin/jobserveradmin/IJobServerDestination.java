/*
 * A named destination whose enabled flag is settable; getPluginInterface returns a plain Object
 * that callers cast to use.
 */
package com.dranetor.sdk.plugin.admin.jobserveradmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * A delivery destination of a job server.
 */
public interface IJobServerDestination
{
    String getName() throws SDKException;
    Object getPluginInterface() throws SDKException;
    boolean isEnabled() throws SDKException;
    void setEnabled(boolean enabled) throws SDKException;
}
