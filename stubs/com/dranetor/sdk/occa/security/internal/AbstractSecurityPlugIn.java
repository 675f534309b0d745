/*
 * Stand-in for the framework's base of client sign-in plug-ins (the framework is not part of this
 * project): a one-step plug-in that needs no stored settings.
 */
package com.dranetor.sdk.occa.security.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.IProperties;

import java.io.OutputStream;

public abstract class AbstractSecurityPlugIn implements ISecurityPlugIn
{
    public boolean needParams()
    {
        return false;
    }

    public void setClientParasSeq(IProperties params) throws SDKException
    {
    }

    public abstract int startLogin(String userName, String password, String extra, OutputStream out) throws SDKException;

    /**
     * A one-step plug-in is done after startLogin; a further step is a caller error.
     */
    public int continueLogin(byte[] serverReply, OutputStream out) throws SDKException
    {
        throw new SDKException.InvalidOperation();
    }

    public long getPackageVersion()
    {
        return 1L;
    }

    public void initPackage() throws SDKException
    {
    }

    public void termPackage()
    {
    }
}
