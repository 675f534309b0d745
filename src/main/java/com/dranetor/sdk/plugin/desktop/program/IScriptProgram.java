/*
 * Holds the settings for running a script: file, arguments, working directory and run-as user
 * name. File access and the two password tests are its only members that declare SDKException.
 */
package com.dranetor.sdk.plugin.desktop.program;

import com.dranetor.sdk.exception.SDKException;

/**
 * Settings of a script program; ScriptProgram implements it.
 */
public interface IScriptProgram
{
    String getArgs();

    String getFileName() throws SDKException;

    void setArgs(String args);

    void setFile(String newFilename) throws SDKException;

    String getWorkingDir();

    void setWorkingDir(String wDir);

    String getUserName();

    void setPassword(String pass);

    void setUserName(String uname);

    boolean isPasswordNotEmpty() throws SDKException;

    boolean isPasswordSet() throws SDKException;
}
