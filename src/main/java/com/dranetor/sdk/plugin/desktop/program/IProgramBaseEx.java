package com.dranetor.sdk.plugin.desktop.program;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.framework.IEnterpriseSession;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoStore;

/**
 * A Java program that also receives its own program object and id.
 */
public interface IProgramBaseEx
{
    void run(IEnterpriseSession session, IInfoStore infoStore, IInfoObject programInfoObject, String objectID, String[] args) throws SDKException;
}
