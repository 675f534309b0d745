/*
 * Holds the settings for running a Java program: main class, classpath, arguments, file, working
 * directory and run-as user.
 */
package com.dranetor.sdk.plugin.desktop.program;

import com.dranetor.sdk.exception.SDKException;

/**
 * Settings of a Java program; JavaProgram implements it.
 */
public interface IJavaProgram
{
    String getArgs();

    String getClasspath();

    String getFileName() throws SDKException;

    String getMainClass();

    String getWorkingDir();

    void setWorkingDir(String workingDir);

    void setArgs(String args);

    void setClasspath(String classpath);

    void setFile(String fileName) throws SDKException;

    void setMainClass(String mainClass);

    String getUserName();

    /**
     * No getter returns the password; isPasswordSet and isPasswordNotEmpty are its only reads, and
     * both may throw SDKException.
     */
    void setPassword(String sPassword);

    void setUserName(String sName);

    boolean isPasswordNotEmpty() throws SDKException;

    boolean isPasswordSet() throws SDKException;
}
