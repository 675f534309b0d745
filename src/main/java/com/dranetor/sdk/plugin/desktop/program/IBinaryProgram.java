/*
 * Holds the settings for running a binary: files, arguments, working directory, environment
 * variables, external dependencies and run-as user name.
 */
package com.dranetor.sdk.plugin.desktop.program;

import com.dranetor.sdk.exception.SDKException;

/**
 * Settings of a binary program; BinaryProgram implements it.
 */
public interface IBinaryProgram
{
    /**
     * addFile and setFile both declare SDKException, as do the file name getters; getFileNames
     * returns an array where getFileName returns one name.
     */
    void addFile(String newFilename) throws SDKException;

    String getArgs();

    String[] getEnvironmentVars();

    String[] getExternalDependencies();

    String getFileName() throws SDKException;

    String[] getFileNames() throws SDKException;

    String getWorkingDir();

    void setArgs(String args);

    void setEnvironmentVars(String envVars[]);

    void setExternalDependencies(String deps[]);

    void setFile(String newFilename) throws SDKException;

    void setWorkingDir(String wDir);

    String getUserName();

    void setPassword(String pass);

    void setUserName(String uname);

    boolean isPasswordNotEmpty() throws SDKException;

    boolean isPasswordSet() throws SDKException;
}
