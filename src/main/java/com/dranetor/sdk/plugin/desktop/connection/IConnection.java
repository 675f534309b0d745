/*
 * Every member is a getter, none declaring SDKException, returning the session's user alias and
 * ID, server names, last access and logon Dates, failed logon count and authentication method.
 */
package com.dranetor.sdk.plugin.desktop.connection;

import com.dranetor.sdk.occa.infostore.IInfoObject;

import java.util.Date;

/**
 * A read-only view of a logged-on session.
 */
public interface IConnection extends IInfoObject
{
    String getUserAlias();

    String getUserID();

    String getCMSName();

    String getApsName();

    Date getLastAccess();

    Date getLastLogon();

    int getFailedLogonCount();

    String getAuthenticationMethod();
}
