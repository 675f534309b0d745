/*
 * Runs a two-round LDAP login handshake for the security plug-in framework. setClientParasSeq
 * reads host, referral, SSO, SSL and attribute settings from a property bag and stores them in a
 * per-thread context. startLogin then logs the user on through LDAPImpl, writes a first context
 * carrying the session id and keeps the session for that thread. continueLogin parses the peer's
 * reply and writes a final response built from the stored session id. All three calls must come in
 * that order on one thread, because both the settings and the session live in a ThreadLocal.
 */
package com.dranetor.sdk.plugin.authentication.ldap.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.Tracer;
import com.dranetor.celib.trace.TracerFactory;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.AbstractSecurityPlugIn;
import com.dranetor.sdk.occa.security.internal.ISecurityPlugIn;
import com.dranetor.sdk.plugin.authentication.common.AuthUtil;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class LdapSecurityPlugIn extends AbstractSecurityPlugIn implements ISecurityPlugIn {
    private static final Tracer LOGGER = TracerFactory.getTracer("com.dranetor.sdk.plugin.authentication.ldap.internal.LDAPAuthentication");
    // Per-thread login state: the LDAP configuration and the pending client session
    private static ThreadLocal sessionStore = new ThreadLocal();

    public boolean needParams() {
        return true;
    }

    public long getPackageVersion() {
        return 2L;
    }

    public void initPackage() throws SDKException {
    }

    public void termPackage() {
    }

    /**
     * SDKException passes through unchanged. Any other failure, including a properties object that
     * is not a PropertyBag, is rethrown as error 49400 with the original as its cause.
     */
    public void setClientParasSeq(IProperties properties) throws SDKException {
        try {
            this.setConfig(this.readConfig(properties));
        } catch (SDKException e) {
            throw e;
        } catch (Exception e) {
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, (String[])null, e);
        }

    }

    public int startLogin(String userName, String password, String extraInfo, OutputStream stream) throws SDKException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("startLogin(): enter");
        }

        try {
            // getConfig yields null when setClientParasSeq has not run on this thread, and that
            // null is passed to LDAPImpl as is.
            LDAPSettings settings = this.getConfig();
            LDAPImpl ldap = new LDAPImpl(settings);
            String sessionId = ldap.logonUser(userName, password);
            // A null response selects the first branch of generateClientContext, so a successful
            // first round returns 1.
            return this.generateClientContext(sessionId, (byte[])null, stream);
        } catch (SDKException e) {
            throw e;
        } catch (Exception e) {
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, (String[])null, e);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("startLogin(): exit");
            }

            return -1;
        }
    }

    public int continueLogin(byte[] response, OutputStream stream) throws SDKException {
        try {
            // The null session id together with a non-null response selects the second branch. A
            // null response here would instead rerun the first round with a null session id.
            return this.generateClientContext((String)null, response, stream);
        } catch (SDKException e) {
            throw e;
        } catch (Exception e) {
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, (String[])null, e);
            return -1;
        }
    }

    // Returns 1 when the client has to continue, 2 when access is granted
    private int generateClientContext(String sessionId, byte[] response, OutputStream stream) throws SDKException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("GenerateClientContext(): enter");
        }

        // A null response marks the first round. It sends "0", "0" and the session id to the peer,
        // then remembers the session id for the next round.
        if (response == null) {
            String zero = new String("0");
            // The peer receives the three values joined with newlines by AuthUtil.ConcatString,
            // followed by a zero byte. For the values "0", "0" and "abc" it receives the bytes of
            // "0\n0\nabc" and then 0.
            this.writeContext(zero, zero, sessionId, stream);
            ClientSession session = new ClientSession();
            session.setSessionId(sessionId);
            // The session is stored on the thread so that continueLogin, called on the same
            // thread, can read the session id back.
            this.setSession(session);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("GenerateClientContext(): exit with NEEDS_CONTINUE");
            }

            return 1;
        } else {
            try {
                String errorString = AuthUtil.GetErrorString(2);
                ClientSession session = this.getSession();
                // This is null when continueLogin runs without a prior startLogin on this thread.
                // The error thrown here is then caught by the catch below and wrapped again as
                // 49400.
                if (session == null) {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("GenerateClientContext(): no session info avaiable");
                    }

                    LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, (String[])null, (Exception)null);
                }

                // parseResponse fills parts[0], parts[1] and parts[2] in the order of the reply's
                // newline-separated fields. Only parts[2] goes into GenerateResponse.
                String[] parts = new String[3];
                this.parseResponse(response, parts);
                String generated = AuthUtil.GenerateResponse(errorString, session.getSessionId(), AuthUtil.GetClientIP(), parts[2]);
                // The peer's first two fields are echoed back in swapped order, followed by the
                // generated response.
                this.writeContext(parts[1], parts[0], generated, stream);
                // Clearing the session means a repeated continueLogin on this thread fails the
                // null check above instead of reusing the old session id.
                this.setSession((ClientSession)null);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("GenerateClientContext(): exit with GRANTED");
                }
            } catch (Exception e) {
                LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, (String[])null, e);
            }

            // Reached only when no exception left the try block, so 2 means the final context was
            // written.
            return 2;
        }
    }

    // The response is UTF-8 text terminated by a trailing byte, split on newlines
    private void parseResponse(byte[] response, String[] parts) throws SDKException {
        try {
            // Drops the last byte, which is the terminator. For the bytes "a\nb\nc" plus 0, text
            // is "a\nb\nc". An empty array gives a length of -1, and the resulting
            // IndexOutOfBoundsException is not caught here; generateClientContext's catch turns it
            // into 49400.
            String text = new String(response, 0, response.length - 1, "UTF-8");
            AuthUtil.ParseString(text, "\n", parts);
        } catch (UnsupportedEncodingException e) {
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, (String[])null, e);
        }

    }

    /**
     * Produces the same framing that parseResponse reads: newline-separated UTF-8 text followed by
     * one zero byte.
     */
    private void writeContext(String first, String second, String third, OutputStream stream) throws SDKException {
        String[] values = new String[]{first, second, third};
        String text = AuthUtil.ConcatString(values, "\n");

        try {
            stream.write(text.getBytes("UTF-8"));
            stream.write(0);
        } catch (UnsupportedEncodingException e) {
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, (String[])null, e);
        } catch (IOException e) {
            // A failed write on the stream becomes an Unexpected error rather than a security
            // error.
            throw new SDKException.Unexpected(e);
        }

    }

    /**
     * The cast requires a PropertyBag. Any other IProperties implementation fails with
     * ClassCastException, which setClientParasSeq wraps as 49400.
     */
    private LDAPSettings readConfig(IProperties properties) throws SDKException {
        LDAPSettings settings = new LDAPSettings();
        // These are references to objects held inside settings, so the assignments below fill
        // settings directly and nothing has to be copied back.
        LdapSearchConfig searchConfig = settings.attributeSettings;
        LDAPSSLParameters sslParameters = settings.sslEnvironment;
        PropertyBag bag = (PropertyBag)properties;
        settings.availability = bag.getInt(PropertyIDs.SI_AVAIL);
        settings.hostAndPort = bag.getString(PropertyIDs.SI_HOST_AND_PORT);
        settings.baseDN = bag.getString(PropertyIDs.SI_BASE_DN);
        settings.referralDN = bag.getString(PropertyIDs.SI_REFERRAL_DN);
        // Both stored passwords pass through AuthUtil.decryptPassword before being kept in the
        // settings.
        settings.referralAdminPassword = AuthUtil.decryptPassword(bag.getString(PropertyIDs.SI_REFERRAL_PWD));
        settings.serverAdminDN = bag.getString(PropertyIDs.SI_APS_ADMIN_DN);
        settings.serverAdminPassword = AuthUtil.decryptPassword(bag.getString(PropertyIDs.SI_APS_ADMIN_PWD));
        settings.maxReferralHops = bag.getInt(PropertyIDs.SI_MAX_REFERRAL_HOPS);
        settings.authType = bag.getInt(PropertyIDs.SI_AUTH_TYPE);
        // The flag is true only when the stored value is exactly 1; any other number, such as 0 or
        // 2, leaves it false.
        settings.encryptedLogonEnabled = bag.getInt(PropertyIDs.SI_SSO_ENABLED) == 1;
        settings.ssoVendorType = bag.getInt(PropertyIDs.SI_SSO_VENDOR);
        settings.ssoServersAndPorts = bag.getString(PropertyIDs.SI_SSO_SERVERS_AND_PORTS);
        settings.ssoSharedSecret = bag.getString(PropertyIDs.SI_SSO_SHARED_SECRET);
        settings.ssoAgent = bag.getString(PropertyIDs.SI_SSO_AGENT);
        settings.ssoAccessMode = bag.getInt(PropertyIDs.SI_SSO_ACCESS_MODE);
        // The directory is resolved from the configured path with getHostWithFile, and the file
        // name is then joined onto it, so trustStorePath always ends in cacerts. The same pattern
        // gives keyStorePath ending in .keystore.
        String directory = LDAPHostInfoHelper.getHostWithFile(bag.getString(PropertyIDs.SI_CERTIFICATE_DB_PATH), false, "cacerts");
        sslParameters.trustStorePath = new File(directory, "cacerts").getPath();
        directory = LDAPHostInfoHelper.getHostWithFile(bag.getString(PropertyIDs.SI_KEY_DB_PATH), false, ".keystore");
        sslParameters.keyStorePath = new File(directory, ".keystore").getPath();
        settings.secModPath = bag.getString(PropertyIDs.SI_SEC_MOD_PATH);
        searchConfig.userAttr = bag.getString(PropertyIDs.SI_USER_ATTR);
        searchConfig.staticGroupAttr = bag.getString(PropertyIDs.SI_STATIC_GROUP_ATTR);
        searchConfig.dynamicGroupAttr = bag.getString(PropertyIDs.SI_DYNAMIC_GROUP_ATTR);
        searchConfig.staticGroupMemberAttr = bag.getString(PropertyIDs.SI_STATIC_GROUP_MEMBER_ATTR);
        searchConfig.dynamicGroupUrlAttr = bag.getString(PropertyIDs.SI_DYNAMIC_GROUP_URL_ATTR);
        searchConfig.defaultUserSearchAttr = bag.getString(PropertyIDs.SI_DEFAULT_USER_SEARCH_ATTR);
        searchConfig.defaultGroupSearchAttr = bag.getString(PropertyIDs.SI_DEFAULT_GROUP_SEARCH_ATTR);
        searchConfig.userDescAttr = bag.getString(PropertyIDs.SI_USER_DESC_ATTR);
        searchConfig.groupDescAttr = bag.getString(PropertyIDs.SI_GROUP_DESC_ATTR);
        searchConfig.objectClassAttr = bag.getString(PropertyIDs.SI_OBJECT_CLASS_ATTR);
        sslParameters.clientCertNickname = LDAPHostInfoHelper.getHostWithFile(bag.getString(PropertyIDs.SI_CLIENT_CERT_NICKNAME), false, (String)null);
        sslParameters.keyStorePassword = LDAPHostInfoHelper.getHostWithFile(bag.getString(PropertyIDs.SI_KEY_DB_PWD), true, (String)null);
        // The key password is set to the same value as the keystore password.
        sslParameters.keyPassword = sslParameters.keyStorePassword;
        sslParameters.serverAuthStrength = bag.getInt(PropertyIDs.SI_SSL_SERVER_AUTH_STRENGTH);
        // When isConfigured reports false, the result is rejected with 49400 and no cause, so an
        // unusable configuration is never stored.
        if (!settings.isConfigured()) {
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, (String[])null, (Exception)null);
        }

        return settings;
    }

    /**
     * Returns null rather than failing when this thread has no context yet.
     */
    private LDAPSettings getConfig() throws SDKException {
        try {
            ThreadContext context = (ThreadContext)sessionStore.get();
            return context == null ? null : context.config;
        } catch (Exception e) {
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, (String[])null, e);
            return null;
        }
    }

    private ClientSession getSession() throws SDKException {
        try {
            ThreadContext context = (ThreadContext)sessionStore.get();
            return context == null ? null : context.session;
        } catch (Exception e) {
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, (String[])null, e);
            return null;
        }
    }

    /**
     * Creates the context on first use and changes only its config, so a session already stored on
     * this thread is kept.
     */
    private void setConfig(LDAPSettings config) throws SDKException {
        try {
            ThreadContext context = (ThreadContext)sessionStore.get();
            if (context == null) {
                context = this.new ThreadContext();
            }

            context.config = config;
            sessionStore.set(context);
        } catch (Exception e) {
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, (String[])null, e);
        }

    }

    /**
     * Changes only the session field, so passing null clears the session while leaving this
     * thread's config in place.
     */
    private void setSession(ClientSession session) throws SDKException {
        try {
            ThreadContext context = (ThreadContext)sessionStore.get();
            if (context == null) {
                context = this.new ThreadContext();
            }

            context.session = session;
            sessionStore.set(context);
        } catch (Exception e) {
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, (String[])null, e);
        }

    }

    /**
     * Drops the whole per-thread context, config and session together. Any exception is swallowed.
     */
    private void clearSession() {
        try {
            ThreadContext context = (ThreadContext)sessionStore.get();
            sessionStore.set((Object)null);
        } catch (Exception e) {
        }

    }

    /**
     * An inner class, so each instance is created with this.new and holds a reference to the
     * plug-in that made it.
     */
    public class ThreadContext {
        public LDAPSettings config;
        public LdapSecurityPlugIn.ClientSession session;
    }

    /**
     * Holds the state carried from the first login round to the second. generateClientContext
     * reads only sessionId.
     */
    public class ClientSession {
        private String sessionId;
        private String nonce;

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSessionId() {
            return this.sessionId;
        }

        public void setNonce(String nonce) {
            this.nonce = nonce;
        }

        public String getNonce() {
            return this.nonce;
        }
    }
}
