/*
 * Holds switches for whether binary and script programs and Java programs may run, whether Java
 * impersonation is used, and global credentials made of a user name and a write-only password.
 * Every method, setters included, declares SDKException, unlike the per-program settings
 * interfaces.
 */
package com.dranetor.sdk.plugin.desktop.program;

import com.dranetor.sdk.exception.SDKException;

/**
 * The global program settings (the program object under parent 27).
 */
public interface IProgramGlobal
{
    boolean isRunBinaryAndScriptAllowed() throws SDKException;

    void setRunBinaryAndScriptAllowed(boolean b) throws SDKException;

    boolean isRunJavaAllowed() throws SDKException;

    void setRunJavaAllowed(boolean b) throws SDKException;

    boolean isJavaImpersonationUsed() throws SDKException;

    void setJavaImpersonationUsed(boolean b) throws SDKException;

    boolean isGlobalCredentialsEnabled() throws SDKException;

    void setGlobalCredentialsEnabled(boolean b) throws SDKException;

    String getUserName() throws SDKException;

    void setUserName(String sName) throws SDKException;

    void setPassword(String sPassword) throws SDKException;

    boolean isPasswordNotEmpty() throws SDKException;

    boolean isPasswordSet() throws SDKException;
}
