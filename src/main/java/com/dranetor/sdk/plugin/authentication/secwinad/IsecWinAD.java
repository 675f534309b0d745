package com.dranetor.sdk.plugin.authentication.secwinad;

/**
 * The Windows AD authentication settings object.
 */
public interface IsecWinAD extends IsecWinADBase
{
}
