/*
 * Adds a program type, a settings object and the run result, readable as bytes, written to a
 * stream or measured by length.
 */
package com.dranetor.sdk.plugin.desktop.program;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.ISchedulable;

import java.io.OutputStream;

/**
 * A program object (CrystalEnterprise.Program): a binary, Java or script program and its result.
 */
public interface IProgram extends ISchedulable, ICategoryContent
{
    /**
     * The settings come back as a plain Object, so typed access needs a cast.
     */
    Object getProgramInterface() throws SDKException;

    int getProgramType();

    void setProgramType(int progTypeNum);

    byte[] getResultByteStream() throws SDKException;

    void writeResult(OutputStream stream) throws SDKException;

    long getResultLength() throws SDKException;

    String getResultMIMEType();

    boolean isUnmanagedDestinationSupported();
}
