/*
 * Stand-in for the SDK framework's security session (the framework is not part of this project):
 * a user signed in to the repository stand-in, named by a logon token the repository keeps.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.security.internal.ILogonTokenMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occa.security.internal.IUserInfo;

import java.util.Locale;

public class SecuritySession implements ISecuritySession, ILogonTokenMgr, IUserInfo
{
    /** The SDK version this stand-in speaks. */
    private static final int SDK_VERSION = 12;

    private final RepositoryServer server;
    private final String token;
    private final int userID;
    private final String userName;

    SecuritySession(RepositoryServer server, String token, int userID, String userName)
    {
        this.server = server;
        this.token = token;
        this.userID = userID;
        this.userName = userName;
    }

    RepositoryServer getServer()
    {
        return server;
    }

    public String getAPSName()
    {
        return server.getAPSName();
    }

    public String getClusterName()
    {
        return server.getClusterName();
    }

    public ILogonTokenMgr getLogonTokenMgr()
    {
        return this;
    }

    public String getDefaultToken()
    {
        return token;
    }

    public int getSDKVersion()
    {
        return SDK_VERSION;
    }

    public IUserInfo getUserInfo()
    {
        return this;
    }

    public String getUserName()
    {
        return userName;
    }

    public int getUserID()
    {
        return userID;
    }

    public Locale getLocale()
    {
        return Locale.getDefault();
    }

    public String getUserURI()
    {
        return "occa://" + server.getAPSName() + "/user/" + userID;
    }

    /** Sessions of the stand-in are user sessions. */
    public boolean isServerLogonSession()
    {
        return false;
    }
}
