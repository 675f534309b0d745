package com.dranetor.sdk.plugin.desktop.program;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.framework.IEnterpriseSession;
import com.dranetor.sdk.occa.infostore.IInfoStore;

/**
 * A Java program the job server runs through ProgramWrapper with its arguments.
 */
public interface IProgramBase
{
    void run(IEnterpriseSession session, IInfoStore infoStore, String[] args) throws SDKException;
}
