/*
 * Stand-in for the SDK framework's entry point (the framework is not part of this project).
 * Sign-in goes to the repository stand-in: by user name, password and authentication type through
 * the type's "auth" plug-in (see SignInExchange), or with a logon token that names a session the
 * repository knows.
 */
package com.dranetor.sdk.framework;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.RepositoryServer;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occamgr.internal.OCCAMgrFactory;

public class CrystalEnterprise
{
    private static final ISessionMgr sessionMgr = new ISessionMgr()
    {
        public IEnterpriseSession logon(String userName, String password, String system, String authentication) throws SDKException
        {
            return new EnterpriseSession(SignInExchange.logon(userName, password, authentication == null ? "secEnterprise" : authentication));
        }

        public IEnterpriseSession logonWithToken(String token) throws SDKException
        {
            return new EnterpriseSession(RepositoryServer.get().logonWithToken(token));
        }
    };

    public static ISessionMgr getSessionMgr() throws SDKException
    {
        return sessionMgr;
    }

    private static class EnterpriseSession implements IEnterpriseSession
    {
        private final ISecuritySession session;

        EnterpriseSession(ISecuritySession session)
        {
            this.session = session;
        }

        public Object getService(String name) throws SDKException
        {
            return OCCAMgrFactory.getOCCAMgr().getOCCAFactory(name).makeOCCA("", session);
        }

        public ISecuritySession getSecuritySession()
        {
            return session;
        }

        public String getLogonToken() throws SDKException
        {
            return session.getLogonTokenMgr().getDefaultToken();
        }
    }
}
