/*
 * Stand-in for the framework's client sign-in plug-in contract (the framework is not part of this
 * project). The host asks needParams(); when true it hands over the stored settings of the
 * authentication type with setClientParasSeq. It then calls startLogin(user, password, auth type,
 * out), and continueLogin(server reply, out) while the result is 1 (go on); 2 means done. Bytes
 * written to out go to the server.
 */
package com.dranetor.sdk.occa.security.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.IProperties;

import java.io.OutputStream;

public interface ISecurityPlugIn
{
    int CONTINUE = 1;
    int DONE = 2;

    boolean needParams();

    void setClientParasSeq(IProperties params) throws SDKException;

    int startLogin(String userName, String password, String extra, OutputStream out) throws SDKException;

    int continueLogin(byte[] serverReply, OutputStream out) throws SDKException;

    long getPackageVersion();

    void initPackage() throws SDKException;

    void termPackage();
}
